package com.dradebex.android.shuzi.shell.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One number card: a question, its picture id (1 to 9), the right number and a wrong one. The
 * question names the number in words, so it can be answered without the picture.
 */
public class InputNumModel {
    private final String content;
    private final int pic;
    private final int right;
    private final int wrong;

    private InputNumModel(String content, int pic, int right, int wrong) {
        this.content = content;
        this.pic = pic;
        this.right = right;
        this.wrong = wrong;
    }

    public String getContent() {
        return content;
    }

    public int getPic() {
        return pic;
    }

    public int getRight() {
        return right;
    }

    public int getWrong() {
        return wrong;
    }

    public static List<InputNumModel> getInputNumList() {
        List<InputNumModel> list = new ArrayList<>();
        list.add(new InputNumModel("哪个数字是“一”？", 1, 1, 7));
        list.add(new InputNumModel("哪个数字是“二”？", 2, 2, 5));
        list.add(new InputNumModel("哪个数字是“三”？", 3, 3, 8));
        list.add(new InputNumModel("哪个数字是“四”？", 4, 4, 9));
        list.add(new InputNumModel("哪个数字是“五”？", 5, 5, 2));
        list.add(new InputNumModel("哪个数字是“六”？", 6, 6, 9));
        list.add(new InputNumModel("哪个数字是“七”？", 7, 7, 1));
        list.add(new InputNumModel("哪个数字是“八”？", 8, 8, 3));
        list.add(new InputNumModel("哪个数字是“九”？", 9, 9, 6));
        return list;
    }
}
