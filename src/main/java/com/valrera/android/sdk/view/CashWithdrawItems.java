/*
 * Shows a vertical grid of withdrawal amounts, three per row, and keeps one of them selected,
 * reporting the selection to an ActionHandler. updateItems rebuilds the rows from a list, reusing
 * row views cached by row index. It maps each item id to its cell views and then calls
 * setSelected. A tap changes selectedId and calls setSelected again, which highlights the matching
 * cell or falls back to the first claimable item. Items with type 1 and residue 0 count as already
 * claimed and are never selected.
 */
package com.valrera.android.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.List;

public class CashWithdrawItems extends LinearLayout {

    private List<WithdrawItemV3> mWithdrawItems;
    /**
     * Row views keyed by row index, kept across updateItems calls. A shorter list reuses the first
     * rows, and the rest stay detached.
     */
    private SparseArray<View> withdrawItemViewCache = new SparseArray<>();
    /**
     * Maps an item id to that item's {cell, amount text, status icon} array. It is cleared and
     * refilled on every update, so it only describes the current list; with duplicate ids, the
     * last cell wins.
     */
    private SparseArray<View[]> itemIdView = new SparseArray<>();
    // -1 means no item is selected
    private int selectedId = 0;

    private ActionHandler mHandler;

    public CashWithdrawItems(Context context, ActionHandler handler) {
        super(context);
        mHandler = handler;
        init();
    }

    public void init() {
        setOrientation(VERTICAL);
    }

    /**
     * A null or empty list is ignored, leaving the previous rows and selection on screen. Items
     * fill rows left to right: index 4 goes to row 4/3 = 1, column 4%3 = 1, the middle cell of the
     * second row.
     */
    public void updateItems(List<WithdrawItemV3> items) {
        if (items == null || items.isEmpty()) return;
        mWithdrawItems = items;
        removeAllViews();
        itemIdView.clear();
        //cache
        int index = 0;
        for (WithdrawItemV3 item: items) {
            int line = index / 3;
            View r = withdrawItemViewCache.get(line);
            ViewHolder vh;
            if (null == r) {
                // Inflated with no parent, so the row's layout params come only from lp when it is
                // added below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dpz_item_withdraw_layout, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
                withdrawItemViewCache.put(line, view);
            } else {
                vh = (ViewHolder) r.getTag();
            }
            int pos = index % 3;
            // The row is attached only when its first cell is filled. clearView makes all three
            // cells INVISIBLE, which keeps their space, and each placed item then turns its own
            // cell visible. A list of 7 items therefore ends with a row showing one cell and two
            // empty slots.
            if (pos == 0) {
                //new line
                vh.clearView();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = Utils.dip2px(getContext(), 4);
                addView(vh.itemView, lp);
            }

            View[] values = vh.item[pos];
            final View itemView = values[ViewHolder.INDEX_ITEMVIEW];
            TextView tvAmount = (TextView) values[ViewHolder.INDEX_TVAMOUNT];
            ImageView ivStatus = (ImageView) values[ViewHolder.INDEX_IVSTATUS];
            // Reused cells may still carry the previous highlight. setSelected at the end of this
            // method applies the correct one.
            tvAmount.setSelected(false);

            tvAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScaleAnim(itemView);

                    // A claimed item only shows a toast; selectedId stays as it was.
                    if (item.type == 1 && item.residue == 0) {
                        SafeToast.show(getContext(), "已领取该福利", Toast.LENGTH_SHORT);
                        return;
                    }

                    // setSelected shows the newly selected item's tip; tapping the already selected
                    // item only shows its tip again.
                    if (item.id != selectedId) {
                        selectedId = item.id;
                        setSelected();
                    } else {
                        showItemTip(getSelectedItem());
                    }
                }
            });

            itemView.setVisibility(VISIBLE);
            itemIdView.put(item.id, values);
            //设置显示文案
            if ("0.3".equals(item.balance) || XSBusiSdk.getQuestionMarkNum() <= XSBusiSdk.getSUCCCount()) {
                tvAmount.setText(item.balance + "元");
            } else {
                tvAmount.setText("???元");
            }

            // Only the 0.3 item gets a corner badge, and its image depends on whether it has
            // residue left.
            if ("0.3".equals(item.balance)) {
                ivStatus.setVisibility(VISIBLE);
                if (item.residue > 0) {
                    ivStatus.setImageResource(R.mipmap.dpz_ic_coner_withdraw_item);
                } else {
                    ivStatus.setImageResource(R.mipmap.dpz_ic_coner_withdraw_item_hasdraw);
                }
            } else {
                ivStatus.setVisibility(GONE);
            }

            // Type-1 items with no residue get the greyed, claimed look; all other items use the
            // selectable selector backgrounds.
            if (item.type == 1) {
                if (item.residue > 0) {
                    //未领取
                    tvAmount.setTextColor(getResources().getColorStateList(R.drawable.dpz_withdraw_text2_selector));
                    tvAmount.setBackgroundResource(R.drawable.dpz_withdraw_btn1_selector);
                } else {
                    //已领取
                    tvAmount.setTextColor(Color.parseColor("#898989"));
                    tvAmount.setBackgroundResource(R.mipmap.dpz_ic_withdrawitem_hasdraw);
                }
            } else {
                tvAmount.setTextColor(getResources().getColorStateList(R.drawable.dpz_withdraw_text2_selector));
                tvAmount.setBackgroundResource(R.drawable.dpz_withdraw_btn1_selector);
            }
            index++;
        }
        // Applies the retained selectedId to the new cells, so a selection survives an update
        // while its item is still present and claimable.
        setSelected();
    }

    AnimatorSet animatorSet;

    /**
     * Cancels any running pop so that rapid taps restart it instead of overlapping; the cell
     * scales from 1.1 back to 1 over 200 ms.
     */
    private void showScaleAnim(View textView) {
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(textView, "scaleX", 1.1f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(textView, "scaleY", 1.1f, 1f);
        anim1.setRepeatMode(ValueAnimator.REVERSE);
        anim2.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(anim1).with(anim2);
        animatorSet.start();
    }

    /**
     * A null item stops here, so the handler is never told when nothing is selected.
     */
    private void showItemTip(WithdrawItemV3 item) {
        if (null == item) return;
        mHandler.showItemTip(item);
    }

    /**
     * The first pass highlights the cell whose id equals selectedId, unless that item is claimed,
     * and clears every other cell. If none was highlighted, the first unclaimed item in the list
     * becomes selected, and the loop stops at that item even if it has no cell. Example: with
     * items A (claimed), B and C, and selectedId pointing at A, B is selected and reported.
     */
    private void setSelected() {
        if (itemIdView.size() == 0) {
            onNoItemSelected();
            return;
        }
        if (null == mWithdrawItems || mWithdrawItems.isEmpty()) {
            onNoItemSelected();
            return;
        }
        boolean hasSelected = false;
        for (int i = 0; i < itemIdView.size(); i++) {
            View[] values = itemIdView.valueAt(i);
            TextView tvAmount = (TextView) values[ViewHolder.INDEX_TVAMOUNT];
            if (itemIdView.keyAt(i) == selectedId) {
                // Not null here, because the key came from itemIdView, which holds only ids taken
                // from mWithdrawItems.
                WithdrawItemV3 item = getSelectedItem();
                if (item.type == 1 && item.residue == 0) {
                    tvAmount.setSelected(false);
                } else {
                    hasSelected = true;
                    tvAmount.setSelected(true);
                    onItemSelected(item);
                }
            } else {
                tvAmount.setSelected(false);
            }
        }

        if (!hasSelected) {
            //默认选中第一个可选项
            for (WithdrawItemV3 item: mWithdrawItems) {
                if (item.type == 1 && item.residue == 0) {
                    continue;
                }
                View[] values = itemIdView.get(item.id);
                if (null != values) {
                    selectedId = item.id;
                    TextView tvAmount = (TextView) values[ViewHolder.INDEX_TVAMOUNT];
                    tvAmount.setSelected(true);
                    onItemSelected(item);
                    hasSelected = true;
                }
                break;
            }
        }
        if (!hasSelected) {
            onNoItemSelected();
        }
    }

    private void onNoItemSelected() {
        selectedId = -1;
        showItemTip(null);
    }

    private void onItemSelected(WithdrawItemV3 item) {
        showItemTip(item);
    }

    /**
     * Linear search by selectedId. It returns null when selectedId is -1 or absent from the
     * current list; with duplicate ids, the first match wins.
     */
    public WithdrawItemV3 getSelectedItem() {
        if (null == mWithdrawItems || mWithdrawItems.isEmpty()) return null;
        for (WithdrawItemV3 item: mWithdrawItems) {
            if (item.id == selectedId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Wraps one inflated row of three cells. item[pos] gives the views of column pos, indexed by
     * the INDEX_ constants.
     */
    class ViewHolder {
        public static final int INDEX_ITEMVIEW = 0;
        public static final int INDEX_TVAMOUNT = 1;
        public static final int INDEX_IVSTATUS = 2;
        public View itemView;
        public View itemView1;
        public View itemView2;
        public View itemView3;
        public TextView tvAmount1;
        public TextView tvAmount2;
        public TextView tvAmount3;
        public ImageView ivStatus1;
        public ImageView ivStatus2;
        public ImageView ivStatus3;
        public View[] item1;
        public View[] item2;
        public View[] item3;
        public View[][] item = new View[3][];

        public ViewHolder(View v) {
            itemView = v;
            itemView1 = v.findViewById(R.id.item1);
            itemView2 = v.findViewById(R.id.item2);
            itemView3 = v.findViewById(R.id.item3);

            tvAmount1 = v.findViewById(R.id.itemValue1);
            tvAmount1.getPaint().setFakeBoldText(true);
            tvAmount2 = v.findViewById(R.id.itemValue2);
            tvAmount2.getPaint().setFakeBoldText(true);
            tvAmount3 = v.findViewById(R.id.itemValue3);
            tvAmount3.getPaint().setFakeBoldText(true);
            ivStatus1 = v.findViewById(R.id.itemStatus1);
            ivStatus2 = v.findViewById(R.id.itemStatus2);
            ivStatus3 = v.findViewById(R.id.itemStatus3);
            item1 = new View[] {itemView1, tvAmount1, ivStatus1};
            item2 = new View[] {itemView2, tvAmount2, ivStatus2};
            item3 = new View[] {itemView3, tvAmount3, ivStatus3};

            item[0] = item1;
            item[1] = item2;
            item[2] = item3;
        }

        public void clearView() {
            itemView1.setVisibility(INVISIBLE);
            itemView2.setVisibility(INVISIBLE);
            itemView3.setVisibility(INVISIBLE);
        }
    }

    public interface ActionHandler {
        void showItemTip(WithdrawItemV3 item);
    }
}
