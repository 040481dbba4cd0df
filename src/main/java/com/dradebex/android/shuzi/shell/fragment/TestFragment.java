/*
 * Builds an arithmetic practice screen with three sections: three addition pairs, three
 * subtraction pairs, and three counters changed by tapping minus and plus step buttons. Random
 * operands are stored in fields and the expected answers are computed from them. One TextWatcher
 * per answer box compares the typed input with its stored answer and shows a right or wrong icon.
 * Each section has a refresh button that redraws its numbers; the addition and subtraction buttons
 * also recompute the answers, clear the boxes and hide the icons.
 */
package com.dradebex.android.shuzi.shell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradebex.android.shuzi.shell.R;

import java.util.Random;

/**
 * Holds the operands, expected results and view references that are shared between the setup
 * methods, the click listeners and the answer watchers.
 */
public class TestFragment extends Fragment {
    /**
     * Right/wrong icons for the three addition answers; MyTextChangedListener shows them and the
     * addition refresh button hides them.
     */
    ImageView tip;
    ImageView twoTip;
    ImageView threeTip;
    ImageView subTip;
    ImageView subTwoTip;
    ImageView subThreeTip;

    /**
     * Addition operands, paired as 1+2, 3+4 and 5+6, each 0 to 5, so every sum falls between 0 and
     * 10.
     */
    int number1 = 0;
    int number2 = 0;
    int number3 = 0;
    int number4 = 0;
    int number5 = 0;
    int number6 = 0;

    /**
     * Subtraction operands, paired as 1-2, 3-4 and 5-6; initSubNum orders each pair so the first
     * is never smaller, keeping differences between 0 and 9.
     */
    int subNumber1 = 0;
    int subNumber2 = 0;
    int subNumber3 = 0;
    int subNumber4 = 0;
    int subNumber5 = 0;
    int subNumber6 = 0;

    /**
     * Expected sums, recomputed whenever the operands are redrawn; the watchers compare against
     * these rather than the displayed labels.
     */
    int numOneResult;
    int numTwoResult;
    int numThreeResult;

    /**
     * Expected differences, kept in step with the subtraction operands the same way.
     */
    int subNumOneResult;
    int subNumTwoResult;
    int subNumThreeResult;

    /**
     * Counters (middle) with their minus (left) and plus (right) step buttons for the tap section;
     * rows one, two and three pair up by name.
     */
    TextView middleOneNum;
    TextView middleTwoNum;
    TextView middleThreeNum;
    TextView leftOneNum;
    TextView leftTwoNum;
    TextView leftThreeNum;
    TextView rightOneNum;
    TextView rightTwoNum;
    TextView rightThreeNum;

    /**
     * Inflates the layout and wires every section before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szdpz_test_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // initSuperView must come before initOneToNineNum, because it is where the counter views
        // that initOneToNineNum writes into are looked up; swapping them would write to null
        // views.
        initSuperView(view);
        initNum();
        initSubNum();
        initOneToNineNum();

        tip = view.findViewById(R.id.tip_icon);
        twoTip = view.findViewById(R.id.two_group_tip_icon);
        threeTip = view.findViewById(R.id.three_group_tip_icon);

        TextView number1Tv = view.findViewById(R.id.one_number_tv);
        number1Tv.setText("" + number1);

        TextView number2Tv = view.findViewById(R.id.two_number_tv);
        number2Tv.setText("" + number2);

        // The expected answer is taken from the fields at this moment, so the refresh click has to
        // recompute it after redrawing.
        numOneResult = number1 + number2;
        EditText resultOne = view.findViewById(R.id.one_result_num);
        // Type 0 routes this box to numOneResult and tip; types 1 and 2 below cover the other two
        // addition rows.
        resultOne.addTextChangedListener(new MyTextChangedListener(0));

        TextView numberTv = view.findViewById(R.id.two_group_number_tv);
        numberTv.setText("" + number3);

        TextView numberTwoTv = view.findViewById(R.id.two_group_two_number_tv);
        numberTwoTv.setText("" + number4);

        numTwoResult = number3 + number4;
        EditText resultTwo = view.findViewById(R.id.two_group_result_num);
        resultTwo.addTextChangedListener(new MyTextChangedListener(1));

        TextView number3Tv = view.findViewById(R.id.three_group_number_tv);
        number3Tv.setText("" + number5);

        TextView number3TwoTv = view.findViewById(R.id.three_group_two_number_tv);
        number3TwoTv.setText("" + number6);

        numThreeResult = number5 + number6;
        EditText resultThree = view.findViewById(R.id.three_group_result_num);
        resultThree.addTextChangedListener(new MyTextChangedListener(2));

        // The subtraction section is wired separately and reuses the operands initSubNum has
        // already drawn above.
        initSubView(view);

        // Redraws the addition operands, updates the labels captured from this method, and
        // recomputes all three sums so the watchers check against the new numbers.
        view.findViewById(R.id.change_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNum();
                number1Tv.setText("" + number1);
                number2Tv.setText("" + number2);
                numOneResult = number1 + number2;

                numberTv.setText("" + number3);
                numberTwoTv.setText("" + number4);

                numTwoResult = number3 + number4;

                number3Tv.setText("" + number5);
                number3TwoTv.setText("" + number6);

                numThreeResult = number5 + number6;

                // Clearing the boxes fires the watchers with empty text, which leaves the icons
                // untouched, so they are hidden explicitly afterwards.
                resultOne.setText("");
                resultTwo.setText("");
                resultThree.setText("");

                tip.setVisibility(View.GONE);
                twoTip.setVisibility(View.GONE);
                threeTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirrors the addition wiring for the subtraction rows, using watcher types 3 to 5 and its own
     * refresh button.
     */
    private void initSubView(View view) {
        subTip = view.findViewById(R.id.sub_one_tip_icon);
        subTwoTip = view.findViewById(R.id.sub_two_group_tip_icon);
        subThreeTip = view.findViewById(R.id.sub_three_group_tip_icon);

        TextView subNumber1Tv = view.findViewById(R.id.sub_one_num_tv);
        subNumber1Tv.setText("" + subNumber1);

        TextView number2Tv = view.findViewById(R.id.sub_one_two_number_tv);
        number2Tv.setText("" + subNumber2);

        // Example: operands 7 and 3 give 4; the ordering done in initSubNum keeps this from being
        // negative.
        subNumOneResult = subNumber1 - subNumber2;
        EditText resultOne = view.findViewById(R.id.sub_one_result_num);
        resultOne.addTextChangedListener(new MyTextChangedListener(3));

        TextView numberTv = view.findViewById(R.id.sub_two_group_number_tv);
        numberTv.setText("" + subNumber3);

        TextView numberTwoTv = view.findViewById(R.id.sub_two_group_two_number_tv);
        numberTwoTv.setText("" + subNumber4);

        subNumTwoResult = subNumber3 - subNumber4;
        EditText resultTwo = view.findViewById(R.id.sub_two_group_result_num);
        resultTwo.addTextChangedListener(new MyTextChangedListener(4));

        TextView number3Tv = view.findViewById(R.id.sub_three_group_number_tv);
        number3Tv.setText("" + subNumber5);

        TextView number3TwoTv = view.findViewById(R.id.sub_three_group_two_number_tv);
        number3TwoTv.setText("" + subNumber6);

        subNumThreeResult = subNumber5 - subNumber6;
        EditText resultThree = view.findViewById(R.id.sub_three_group_result_num);
        resultThree.addTextChangedListener(new MyTextChangedListener(5));

        // Redraws the subtraction operands, recomputes the three differences, clears the answer
        // boxes and hides the icons, in the same order as the addition refresh.
        view.findViewById(R.id.sub_change_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSubNum();
                subNumber1Tv.setText("" + subNumber1);
                number2Tv.setText("" + subNumber2);
                subNumOneResult = subNumber1 - subNumber2;

                numberTv.setText("" + subNumber3);
                numberTwoTv.setText("" + subNumber4);

                subNumTwoResult = subNumber3 - subNumber4;

                number3Tv.setText("" + subNumber5);
                number3TwoTv.setText("" + subNumber6);

                subNumThreeResult = subNumber5 - subNumber6;

                resultOne.setText("");
                resultTwo.setText("");
                resultThree.setText("");

                subTip.setVisibility(View.GONE);
                subTwoTip.setVisibility(View.GONE);
                subThreeTip.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Draws all six subtraction operands, then orders each pair larger-first.
     */
    private void initSubNum() {
        //0-9随机数
        subNumber1 = (int) (Math.random() * 10);
        subNumber2 = (int) (Math.random() * 10);
        subNumber3 = (int) (Math.random() * 10);
        subNumber4 = (int) (Math.random() * 10);
        subNumber5 = (int) (Math.random() * 10);
        subNumber6 = (int) (Math.random() * 10);

        // Swaps a pair when its second value is larger, e.g. a draw of 2 and 8 becomes 8 and 2, so
        // the difference is 6 rather than -6; equal values stay as drawn and give 0.
        int num;
        if(subNumber1 < subNumber2) {
            num = subNumber1;
            subNumber1 = subNumber2;
            subNumber2 = num;
        }

        if(subNumber3 < subNumber4) {
            num = subNumber3;
            subNumber3 = subNumber4;
            subNumber4 = num;
        }

        if(subNumber5 < subNumber6) {
            num = subNumber5;
            subNumber5 = subNumber6;
            subNumber6 = num;
        }
    }

    /**
     * Draws only the addition operands; the callers recompute the sums afterwards.
     */
    private void initNum() {
        //0-5随机数
        number1 = (int) (Math.random() * 6);
        number2 = (int) (Math.random() * 6);
        number3 = (int) (Math.random() * 6);
        number4 = (int) (Math.random() * 6);
        number5 = (int) (Math.random() * 6);
        number6 = (int) (Math.random() * 6);
    }

    /**
     * Looks up the counter and step views, sets the step values, and attaches tap handlers: a left
     * tap subtracts its step from the counter in the same row, and a right tap adds it.
     */
    private void initSuperView(View view) {
        middleOneNum = view.findViewById(R.id.super_sub_middle_num_one_tv);
        middleTwoNum = view.findViewById(R.id.super_sub_middle_num_two_tv);
        middleThreeNum = view.findViewById(R.id.super_sub_middle_num_three_tv);
        leftOneNum = view.findViewById(R.id.super_sub_left_num_one_tv);
        leftTwoNum = view.findViewById(R.id.super_sub_left_num_two_tv);
        leftThreeNum = view.findViewById(R.id.super_sub_left_num_three_tv);
        rightOneNum = view.findViewById(R.id.super_sub_right_num_one_tv);
        rightTwoNum = view.findViewById(R.id.super_sub_right_num_two_tv);
        rightThreeNum = view.findViewById(R.id.super_sub_right_num_three_tv);
        // The step views must be assigned before this call, since it writes their text.
        initOneToFourNum();

        leftOneNum.setOnClickListener((View v) -> setMiddleTextValue(middleOneNum, leftOneNum));

        leftTwoNum.setOnClickListener((View v) -> setMiddleTextValue(middleTwoNum, leftTwoNum));

        leftThreeNum.setOnClickListener((View v) -> setMiddleTextValue(middleThreeNum, leftThreeNum));

        rightOneNum.setOnClickListener((View v) -> setAddMiddleTextValue(middleOneNum, rightOneNum));

        rightTwoNum.setOnClickListener((View v) -> setAddMiddleTextValue(middleTwoNum, rightTwoNum));

        rightThreeNum.setOnClickListener((View v) -> setAddMiddleTextValue(middleThreeNum, rightThreeNum));

        // Redraws the counters and steps without touching the addition or subtraction rows.
        view.findViewById(R.id.super_sub_change_num).setOnClickListener((View v) -> {
            initOneToNineNum();
            initOneToFourNum();
        });
    }

    /**
     * Subtracts the digit shown on a minus button from the counter and writes the result back only
     * if it stays within 0 to 10; otherwise the counter keeps its value. Example: counter 2 with
     * "-4" gives -2, so nothing changes.
     */
    private void setMiddleTextValue(TextView middle, TextView left) {
        String middleValue = middle.getText().toString();
        // Index 1 is the single step digit after the sign, as in "-3" giving "3"; this relies on
        // steps being one digit, which initOneToFourNum ensures.
        String leftValue = left.getText().toString().substring(1, 2);
        String result = String.valueOf(Integer.parseInt(middleValue) - Integer.parseInt(leftValue));
        if (Integer.parseInt(result) <= 10 && Integer.parseInt(result) >= 0) middle.setText(result);
    }

    /**
     * Same as setMiddleTextValue but adds: counter 9 with "+3" gives 12 and is rejected, while
     * counter 7 with "+3" gives 10 and is accepted.
     */
    private void setAddMiddleTextValue(TextView middle, TextView right) {
        String middleValue = middle.getText().toString();
        String rightValue = right.getText().toString().substring(1, 2);
        String result = String.valueOf(Integer.parseInt(middleValue) + Integer.parseInt(rightValue));
        if (Integer.parseInt(result) <= 10 && Integer.parseInt(result) >= 0) middle.setText(result);
    }

    /**
     * Writes a fresh value to each counter in turn, picking the row by loop position, and also
     * sends each value to the debug log.
     */
    private void initOneToNineNum() {
        Random random = new Random();
        //生成1-9的随机数
        for (int i = 0; i < 3; i++) {
            int value = random.nextInt(9) + 1;
            if (i == 0) {
                middleOneNum.setText("" + value);
            } else if (i == 1) {
                middleTwoNum.setText("" + value);
            } else {
                middleThreeNum.setText("" + value);
            }
            Log.d("value : ", "" + value);
        }
    }

    /**
     * Draws one step size per row and shows it as both the minus and the plus label, so a row's
     * left and right buttons move by the same amount.
     */
    private void initOneToFourNum() {
        Random random = new Random();
        //生成1-4的随机数
        for (int i = 0; i < 3; i++) {
            // nextInt(4) yields 0 to 3, so steps run from 1 to 4 and stay a single digit.
            int value = random.nextInt(4) + 1;
            if (i == 0) {
                leftOneNum.setText("-" + value);
                rightOneNum.setText("+" + value);
            } else if (i == 1) {
                leftTwoNum.setText("-" + value);
                rightTwoNum.setText("+" + value);
            } else {
                leftThreeNum.setText("-" + value);
                rightThreeNum.setText("+" + value);
            }
        }
    }

    /**
     * Checks one answer box against its stored expected value while the user types; the type
     * chooses which result field and icon are used.
     */
    private class MyTextChangedListener implements TextWatcher {

        /**
         * 0 to 2 are the addition rows in order and 3 to 5 the subtraction rows; any other value
         * matches no case and does nothing.
         */
        int type = -1;

        MyTextChangedListener(int type) {
            this.type = type;
        }

        /**
         * Required by TextWatcher but unused; all checking happens in onTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Runs on every edit and judges the whole current text, so typing "1" and then "10"
         * updates the icon twice.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = s.toString();
            // Addition answers update the tip only when the entry is non-empty and at most 10, the
            // largest sum. Other entries leave the tip as it was.
            boolean flagNum = !value.isEmpty() && Integer.parseInt(value) <= 10;
            // Subtraction answers only need to be non-negative; e.g. typing 4 for 7-3 shows the
            // right icon and typing 5 shows the wrong one.
            boolean flagSubNum = !value.isEmpty() && Integer.parseInt(value) >= 0;

            switch (type) {
                case 0:
                    if (flagNum) {
                        if (numOneResult != Integer.parseInt(value)) {
                            tip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            tip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        tip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (flagNum) {
                        if (numTwoResult != Integer.parseInt(value)) {
                            twoTip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            twoTip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        twoTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (flagNum) {
                        if (numThreeResult != Integer.parseInt(value)) {
                            threeTip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            threeTip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        threeTip.setVisibility(View.VISIBLE);
                    }
                    break;
                // The subtraction cases use flagSubNum, so an entry above 10 is still judged here,
                // unlike the addition rows.
                case 3:
                    if (flagSubNum) {
                        if (subNumOneResult != Integer.parseInt(value)) {
                            subTip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            subTip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        subTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (flagSubNum) {
                        if (subNumTwoResult != Integer.parseInt(value)) {
                            subTwoTip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            subTwoTip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        subTwoTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (flagSubNum) {
                        if (subNumThreeResult != Integer.parseInt(value)) {
                            subThreeTip.setBackgroundResource(R.mipmap.szdpz_wrong_icon);
                        } else {
                            subThreeTip.setBackgroundResource(R.mipmap.szdpz_right_bg);
                        }
                        subThreeTip.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        /**
         * Required by TextWatcher but unused, like beforeTextChanged.
         */
        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
