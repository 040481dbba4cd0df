/*
 * Stand-in for the business SDK's withdraw option, which can't be had here.
 */
package com.valrera.android.xsbusi.module;

public class WithdrawItemV3 {
    public int id;
    /** 1 for a one-off option, which is claimed once residue reaches 0. */
    public int type;
    public int residue;
    /** The amount in yuan, such as "0.3". */
    public String balance;
}
