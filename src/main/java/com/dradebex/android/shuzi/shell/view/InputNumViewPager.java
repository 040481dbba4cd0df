/*
 * Shows a looping pager of images with a title, a picture and two number labels for the current
 * item. setData pads the data with a copy of the last item in front and a copy of the first at the
 * end, so the pager holds count+2 pages. The page listener maps and jumps those padding pages back
 * onto real ones. Each page change fills the labels from parallel lists at index currentItem-1.
 * Taps on the two labels record right or wrong pages in static sets that later page changes read.
 * A Handler and Runnable advance the pager every bannerTime milliseconds between start() and
 * stop().
 */
package com.dradebex.android.shuzi.shell.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradebex.android.shuzi.shell.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主要绘制的控件是ViewPager...
 * 将一个List<Objects>转换成N个ImageView。
 * 还可以放一个与图片描述TextView对应的List<String>
 */
public class InputNumViewPager extends FrameLayout {

    /**
     * Kept for building the ImageViews in getShowView.
     */
    private Context context;
    private ViewPager viewPager;
    //存储包含第一项和最后一项在内的N个资源所对应的View
    private List<View> views;
    //存储N个数据，其中包含第一项和最后一项，防止滑过头
    private List imageUrls;
    /**
     * These lists are indexed by data index 0..count-1, and the setters replace their contents. An
     * empty list is skipped in onPageSelected.
     */
    private List<String> titles;
    private List<Integer> rightNumsList;
    private List<Integer> wrongNumsList;
    private List<Integer> imgList;
    //用于UI设置的Adapter
    private BannerAdapter adapter;
    //实际的数据项数
    private int count;
    //实际的当前项
    private int currentItem = 0;
    //装载指示点的数组
    private ImageView[] tips;
    private LinearLayout indicatorGroup;
    //标题的TextView
    private TextView tvTitle;
    private ImageView bannerImg;

    /**
     * Each layout's checked state is set together with its icon's visibility.
     */
    private CheckableLayout rightLayout;
    //正确提示label
    private TextView rightNum;
    private ImageView rightImg;
    //错误提示label
    private TextView wrongNum;
    private CheckableLayout wrongLayout;
    private ImageView wrongImg;

    //bannerItem单击事件
    private OnBannerItemClickListener bannerItemClickListener;
    //bannerItem滑动事件
    private OnBannerScrollListener scrollListener;
    //图片轮播时间
    private int bannerTime = 2000;
    /**
     * Created in init; it receives the START and STOP messages that runnable sends.
     */
    private Handler handler;
    /**
     * Message codes: START advances one page and reschedules, STOP only reschedules.
     */
    private final int START = 10;
    private final int STOP = 20;
    private GestureDetector gestureDetector;
    private long mRecentTouchTime;
    //最近一次开始拖动的时间
    private long releaseTime = 0;

    /**
     * The listener receives the pager index from a single tap, not the data index.
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    public void setOnBannerScrollClickListener(OnBannerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 停止轮播
     */
    public void stop() {
        // Removes every pending post of runnable, which ends the loop because each run is
        // rescheduled only from handleMessage.
        handler.removeCallbacks(runnable);
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Schedules the first run after bannerTime ms; each later run is posted by handleMessage.
        handler.postDelayed(runnable, bannerTime);
    }

    /**
     * 默认构造函数
     *
     * @param context c
     */
    public InputNumViewPager(Context context) {
        this(context, null);
    }

    /**
     * The lists are created before initImage, because it calls setData, which fills imageUrls and
     * views. init must run first so that setUI finds viewPager.
     */
    public InputNumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        titles = new ArrayList<>();
        wrongNumsList = new ArrayList<>();
        rightNumsList = new ArrayList<>();
        imgList = new ArrayList<>();
        imageUrls = new ArrayList();
        views = new ArrayList<>();
        init(context, attrs);
        initImage();
    }

    /**
     * Seeds nine Integer items 0 to 8, so count is 9 and the pager has 11 pages until setData is
     * called again.
     */
    private void initImage() {
        List list = new ArrayList();
        for (int i = 0; i < 9; i++) {
            list.add(i);
        }
        setData(list);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // Inflates into this FrameLayout as parent, so findViewById on the returned view reaches
        // the inflated children.
        View parent = LayoutInflater.from(context).inflate(R.layout.szdpz_input_num_banner_layout, this);
        viewPager = parent.findViewById(R.id.banner);
        tvTitle = parent.findViewById(R.id.banner_title);
        bannerImg = parent.findViewById(R.id.banner_img);

        rightLayout = parent.findViewById(R.id.banner_right_layout);
        rightNum = parent.findViewById(R.id.banner_right_num);
        rightImg = parent.findViewById(R.id.banner_right_icon);

        wrongLayout = parent.findViewById(R.id.banner_wrong_layout);
        wrongNum = parent.findViewById(R.id.banner_wrong_num);
        wrongImg = parent.findViewById(R.id.banner_wrong_icon);
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentItem is the pager index, where real items sit at 1..count; the data
                // index is one less.
                curPosition = currentItem;
                String result = rightNum.getText().toString();
                // Once set, yesQuestion stays true in this class, so every later page change
                // repaints the right/wrong state.
                yesQuestion = true;
                // Both sides unbox to int, so values are compared. parseInt throws
                // NumberFormatException if the label text is not a number.
                if (rightNumsList.get(curPosition - 1) == Integer.parseInt(result)) {
                    rightImg.setVisibility(VISIBLE);
                    rightLayout.setChecked(true);
                    wrongLayout.setChecked(false);
                    wrongImg.setVisibility(GONE);
                    // positionSet holds the pages answered right, for onPageSelected.
                    positionSet.add(curPosition);
                } else {
                    positionWrongSet.add(curPosition);
                    rightImg.setVisibility(GONE);
                    rightLayout.setChecked(false);
                    wrongLayout.setChecked(true);
                    wrongImg.setVisibility(VISIBLE);
                }
            }
        });
        // A match checks the wrong layout and shows its icon; otherwise the right layout is
        // cleared. This tap neither sets yesQuestion nor touches the position sets.
        wrongLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = currentItem;
                String result = wrongNum.getText().toString();
                if (wrongNumsList.get(curPosition - 1) == Integer.parseInt(result)) {
                    wrongImg.setVisibility(VISIBLE);
                    wrongLayout.setChecked(true);
                } else {
                    rightLayout.setChecked(false);
                    rightImg.setVisibility(GONE);
                }
            }
        });
        // The no-argument Handler uses the Looper of the thread that builds this view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case START:
                        // Moves on one page with animation. From page count the step lands on
                        // padding page count+1, which onPageScrollStateChanged then swaps for page
                        // 1.
                        viewPager.setCurrentItem(currentItem + 1);
                        // Removing pending runs before posting leaves one scheduled run per
                        // handled message.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                    case STOP:
                        // Clears the drag time so that the next run, a full bannerTime later,
                        // passes the check and advances.
                        releaseTime = 0;
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                    default:
                        break;

                }
            }
        };
        gestureDetector = new GestureDetector(
                getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // This is the pager index, where real items sit at 1..count.
                        int position = viewPager.getCurrentItem();
                        if (bannerItemClickListener != null) {
                            bannerItemClickListener.onItemClick(position);
                        }
                        return super.onSingleTapUp(e);
                    }
                }
        );
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    boolean yesQuestion = false;

    /**
     * An empty list throws IndexOutOfBoundsException at lists.get(count - 1). For [a,b,c],
     * imageUrls becomes [c,a,b,c,a] and count is 3; a one-item list gives three copies of that
     * item.
     */
    public void setData(List<?> lists) {
        imageUrls.clear();
        count = lists.size();
        //将最后一项添加到开头
        imageUrls.add(lists.get(count - 1));
        //将全部添加中间
        imageUrls.addAll(lists);
        //将第一项添加到末尾
        imageUrls.add(lists.get(0));
        //获取展示的views
        getShowView();
        //设置ViewPager的界面。
        setUI();
    }

    /**
     * The setters copy into the kept lists, so later changes to the caller's list are not seen.
     * None repaints the labels until the next page change.
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    public void setWrongNums(List<Integer> nums) {
        wrongNumsList.clear();
        wrongNumsList.addAll(nums);
    }

    public void setRightNums(List<Integer> nums) {
        rightNumsList.clear();
        rightNumsList.addAll(nums);
    }

    public void setImages(List<Integer> imgs) {
        imgList.clear();
        imgList.addAll(imgs);
    }

    /**
     * Every event goes to gestureDetector first. The normal dispatch result is still returned, so
     * the pager keeps scrolling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 为每项数据生成对应的ImageView
     */
    private void getShowView() {
        views.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView image = new ImageView(context);
            //设置变形和填充方式
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Non-String items must be Integer, or the cast throws ClassCastException.
            if (!(imageUrls.get(i) instanceof String)) {
                image.setImageResource((Integer) imageUrls.get(i));
            }
            views.add(image);
        }
    }

    /**
     * 设置ViewPager的UI界面
     */
    private void setUI() {
        // A new adapter is built on each setData. Removing the listener before adding it keeps
        // only one registered across calls.
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.removeOnPageChangeListener(onPageChangeLis);
        viewPager.addOnPageChangeListener(onPageChangeLis);
        // Starts on page 1, the first real item, rather than on the padding page 0.
        viewPager.setCurrentItem(1);
    }

    /**
     * Static, so shared by all instances and kept across setData calls; nothing in this class
     * clears them. positionWrongSet collects pages answered wrong.
     */
    public static Set<Integer> positionSet = new HashSet<>();

    public static Set<Integer> positionWrongSet = new HashSet<>();
    /**
     * Holds currentItem as it was at the last label tap.
     */
    int curPosition = 0;
    private ViewPager.OnPageChangeListener onPageChangeLis = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            //最后一项的下标
            int lastPosition = views.size() - 1;
            currentItem = position;
            if (position == 0) {
                currentItem = lastPosition - 1;
            } else if (position == lastPosition) {
                currentItem = 1;
            }
            //已作答时，根据答案更新对错状态
            if (yesQuestion) {
                // A right tap put its item in positionSet. The label still shows the page left
                // behind, so it is not compared here.
                if (positionSet.contains(currentItem)) {
                    rightImg.setVisibility(VISIBLE);
                    rightLayout.setChecked(true);
                    wrongLayout.setChecked(false);
                    wrongImg.setVisibility(GONE);
                } else {
                    rightImg.setVisibility(GONE);
                    rightLayout.setChecked(false);
                    wrongLayout.setChecked(true);
                    wrongImg.setVisibility(VISIBLE);
                }
            }
            // The data index is 0-based; for example, page 1 gives index 0. Each non-empty list
            // needs at least count entries.
            int dataIndex = currentItem - 1;
            if (!titles.isEmpty()) {
                tvTitle.setText(titles.get(dataIndex));
            }
            if (!rightNumsList.isEmpty()) {
                rightNum.setText(rightNumsList.get(dataIndex) + "");
            }
            if (!wrongNumsList.isEmpty()) {
                wrongNum.setText(wrongNumsList.get(dataIndex) + "");
            }
            if (!imgList.isEmpty()) {
                // Values 1 to 9 pick one of nine drawables; any other value leaves bannerImg's
                // background unchanged.
                switch (imgList.get(dataIndex)) {
                    case 1:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_1);
                        break;
                    case 2:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_2);
                        break;
                    case 3:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_3);
                        break;
                    case 4:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_4);
                        break;
                    case 5:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_5);
                        break;
                    case 6:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_6);
                        break;
                    case 7:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_7);
                        break;
                    case 8:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_8);
                        break;
                    case 9:
                        bannerImg.setBackgroundResource(R.mipmap.szdpz_input_num_9);
                        break;
                }
            }
            if (null != scrollListener) {
                // The listener gets the raw position, which may be padding page 0 or count+1.
                scrollListener.onBannerScrollListener(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Reads the pager's own index, replacing the mapped value set in onPageSelected.
            currentItem = viewPager.getCurrentItem();
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Once motion stops on a padding page, jump without animation to the real page
                    // it copies: page 0 to count, page count+1 to 1.
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // The drag start time is what runnable compares against to hold off
                    // auto-advance.
                    releaseTime = System.currentTimeMillis();
                    // The same swap at drag start lets the user keep dragging past either end.
                    if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    //No operation
                    break;
            }
        }
    };

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With bannerTime 2000, a drag begun under 1500 ms ago sends STOP, which waits another
            // full period; releaseTime 0 passes the check.
            if (System.currentTimeMillis() - releaseTime > bannerTime - 500) {
                handler.sendEmptyMessage(START);
            } else {
                handler.sendEmptyMessage(STOP);
            }

        }
    };

    /**
     * 设置ViewPager的轮播适配器
     */
    class BannerAdapter extends PagerAdapter {

        /**
         * count+2 pages, padding included.
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position has its own prebuilt ImageView, so a page is only attached here, and
            // the view itself serves as the page key.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in views for reuse when the page returns.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, since instantiateItem returns the view itself.
            return view == object;
        }
    }
}
