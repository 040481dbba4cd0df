/*
 * Study page with two parts. The first is a counting grid: add and subtract buttons change num,
 * keep the shared nums list in step, and show the count in numTv, with lastSheep shown for the
 * tenth entry. The second is a Banner of InputNumModel cards, built by a HolderCreator that
 * indexes into inputList. Each card has a right and a wrong choice that toggle checked states and
 * icons and record curPosition in positionSet or positionWrongSet. initBanner fills an
 * InputNumViewPager from the same model list.
 */
package com.dradebex.android.shuzi.shell.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradebex.android.shuzi.shell.MainActivity;
import com.dradebex.android.shuzi.shell.R;
import com.dradebex.android.shuzi.shell.adapter.StudyNumAdapter;
import com.dradebex.android.shuzi.shell.model.InputNumModel;
import com.dradebex.android.shuzi.shell.util.Util;
import com.dradebex.android.shuzi.shell.view.CheckableLayout;
import com.dradebex.android.shuzi.shell.view.InputNumViewPager;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeFragment extends Fragment {
    /**
     * The count shown in numTv. The loop in initView leaves it at 3, matching the three starting
     * entries.
     */
    int num = 1;
    /**
     * The key that the right and wrong handlers store in, or remove from, the two answer sets.
     */
    private int curPosition = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szdpz_study_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        final List<Integer> nums = new ArrayList<>();
        // Runs for i = 0, 1, 2, which adds 1, 2 and 3 and leaves num at 3.
        for (int i = 0; i < 3; i++) {
            num = i + 1;
            nums.add(i+1);
        }
        RecyclerView gridView = view.findViewById(R.id.grid_view);
        // Three columns, so nine entries fill three full rows.
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final StudyNumAdapter adapter = new StudyNumAdapter();
        adapter.setData(nums);
        gridView.setAdapter(adapter);
        FrameLayout lastSheep = view.findViewById(R.id.last_sheep);
        TextView numTv = view.findViewById(R.id.num_tv);
        view.findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the list holds 10 entries, further adds are ignored. At exactly 9, the
                // value 10 is appended, lastSheep is shown and num becomes 10. Below 9, num goes
                // up and is appended. Example: with [1,2,3] and num 3, a click gives num 4 and
                // [1,2,3,4].
                if (nums.size() > 9) {
                    return;
                }
                if (nums.size() == 9) {
                    lastSheep.setVisibility(View.VISIBLE);
                    nums.add(10);
                    numTv.setText("10");
                    num = 10;
                } else {
                    lastSheep.setVisibility(View.GONE);
                    num++;
                    nums.add(num);
                    numTv.setText("" + num);
                    adapter.setData(nums);
                }
            }
        });
        view.findViewById(R.id.sub_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0. Otherwise num is decremented first and then used as the index to
                // remove. Example: num 4 with [1,2,3,4] becomes num 3 and [1,2,3]. From 10, num
                // becomes 9 and index 9 removes the tenth entry.
                if (num == 0) {
                    return;
                } else {
                    num--;
                    numTv.setText("" + num);
                    if (num <= 9) {
                        // removes by index: the last remaining entry
                        nums.remove(num);
                        adapter.setData(nums);
                    }
                    // lastSheep is hidden after any decrement, because the count can no longer be
                    // 10.
                    lastSheep.setVisibility(View.GONE);
                }
            }
        });

        // The creator captures this list and uses the index it is given to pick the model for each
        // card view.
        List<InputNumModel> inputList = InputNumModel.getInputNumList();
        Banner bannerNum = view.findViewById(R.id.num_banner);
       // Positions recorded by the right choice go in positionSet, and positions recorded by the
       // wrong choice go in positionWrongSet.
       Set<Integer> positionSet = new HashSet<>();
        Set<Integer> positionWrongSet = new HashSet<>();
        bannerNum.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(Context context, int index, Object o) {

                View inputView = LayoutInflater.from(context).inflate(R.layout.szdpz_input_num_banner_layout, null);
                InputNumModel data = inputList.get(index);
                TextView titleTv = inputView.findViewById(R.id.banner_title);
                titleTv.setText(data.getContent());
                ImageView img = inputView.findViewById(R.id.banner_img);

                final CheckableLayout rightLayout = inputView.findViewById(R.id.banner_right_layout);
                TextView rightNum = inputView.findViewById(R.id.banner_right_num);
                rightNum.setText("" + data.getRight());
                final ImageView rightImg = inputView.findViewById(R.id.banner_right_icon);

                final CheckableLayout wrongLayout = inputView.findViewById(R.id.banner_wrong_layout);
                TextView wrongNum = inputView.findViewById(R.id.banner_wrong_num);
                wrongNum.setText("" + data.getWrong());
                final ImageView wrongImg = inputView.findViewById(R.id.banner_wrong_icon);

                // Choosing right in the first branch checks rightLayout, shows its icon, unchecks
                // wrongLayout, hides the wrong icon and moves curPosition from the wrong set into
                // the right set.
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (inputList.get(index).getRight() == data.getRight()) {
                            positionSet.add(curPosition);
                            rightLayout.setChecked(true);
                            rightImg.setVisibility(View.VISIBLE);
                            wrongLayout.setChecked(false);
                            positionWrongSet.remove(curPosition);
                            wrongImg.setVisibility(View.GONE);
                        } else {
                            rightImg.setVisibility(View.GONE);
                            rightLayout.setChecked(false);
                            wrongLayout.setChecked(true);
                            positionWrongSet.add(curPosition);
                            wrongImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Mirrors the right handler: the first branch checks wrongLayout, shows its icon
                // and adds curPosition to positionWrongSet, and the other branch restores the
                // right state.
                wrongLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (inputList.get(index).getWrong() == data.getWrong()) {
                            rightImg.setVisibility(View.GONE);
                            rightLayout.setChecked(false);
                            wrongLayout.setChecked(true);
                            positionWrongSet.add(curPosition);
                            wrongImg.setVisibility(View.VISIBLE);
                        } else {
                            rightImg.setVisibility(View.VISIBLE);
                            rightLayout.setChecked(true);
                            wrongLayout.setChecked(false);
                            positionWrongSet.remove(curPosition);
                            wrongImg.setVisibility(View.GONE);
                        }
                    }
                });

                // Picture codes 1 to 9 each select a matching mipmap. Any other value leaves the
                // image without a background.
                switch (data.getPic()){
                    case 1:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_1);
                        break;
                    case 2:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_2);
                        break;
                    case 3:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_3);
                        break;
                    case 4:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_4);
                        break;
                    case 5:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_5);
                        break;
                    case 6:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_6);
                        break;
                    case 7:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_7);
                        break;
                    case 8:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_8);
                        break;
                    case 9:
                        img.setBackgroundResource(R.mipmap.szdpz_input_num_9);
                        break;
                }
                return inputView;
            }
        });
        // Margins are converted from dp through MainActivity.appContext, so the activity must have
        // run onCreate first. setPages receives the same inputList that the creator indexes into.
        bannerNum.setPageMargin(Util.dip2px(MainActivity.appContext, 50), Util.dip2px(MainActivity.appContext, 10))
                .setPageTransformer(true, new ScaleInTransformer())
                .setPages(inputList);
        bannerNum.stopTurning();
        bannerNum.setAutoPlay(false);
    }


    /**
     * Splits each model into four lists indexed alike (content, picture, right, wrong) and hands
     * them to the InputNumViewPager in the given view after calling stop.
     */
    private void initBanner(View v) {
        List<InputNumModel> inputList = InputNumModel.getInputNumList();
        List<String> titles = new ArrayList<>();
        List<Integer> pictures = new ArrayList<>();
        List<Integer> rightNums = new ArrayList<>();
        List<Integer> wrongNums = new ArrayList<>();
        for (int i = 0; i < inputList.size(); i++) {
            titles.add(inputList.get(i).getContent());
            pictures.add(inputList.get(i).getPic());
            rightNums.add(inputList.get(i).getRight());
            wrongNums.add(inputList.get(i).getWrong());
        }
        InputNumViewPager banner = v.findViewById(R.id.input_num_banner);
        banner.stop();
        banner.setTitles(titles);
        banner.setRightNums(rightNums);
        banner.setImages(pictures);
        banner.setWrongNums(wrongNums);
    }
}
