/*
 * Holds the numbers one to ten, each with its everyday hanzi and its big financial form, as
 * unchangeable records. The constructor is private, so getHanziList is the only source of
 * instances.
 */
package com.dradebex.android.shuzi.shell.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A number with its hanzi (num_1) and its big, financial hanzi (num_2).
 */
public class HanziModel {
    private final int num;
    private final String num_1;
    private final String num_2;

    private HanziModel(int num, String num_1, String num_2) {
        this.num = num;
        this.num_1 = num_1;
        this.num_2 = num_2;
    }

    public int getNum() {
        return num;
    }

    public String getNum_1() {
        return num_1;
    }

    public String getNum_2() {
        return num_2;
    }

    /**
     * Each call builds a fresh list of ten entries, num 1 through 10 in ascending order, so a
     * caller may change its copy without touching anyone else's.
     */
    public static List<HanziModel> getHanziList() {
        List<HanziModel> list = new ArrayList<>();
        list.add(new HanziModel(1, "一", "壹"));
        list.add(new HanziModel(2, "二", "贰"));
        list.add(new HanziModel(3, "三", "叁"));
        list.add(new HanziModel(4, "四", "肆"));
        list.add(new HanziModel(5, "五", "伍"));
        list.add(new HanziModel(6, "六", "陆"));
        list.add(new HanziModel(7, "七", "柒"));
        list.add(new HanziModel(8, "八", "捌"));
        list.add(new HanziModel(9, "九", "玖"));
        list.add(new HanziModel(10, "十", "拾"));
        return list;
    }
}
