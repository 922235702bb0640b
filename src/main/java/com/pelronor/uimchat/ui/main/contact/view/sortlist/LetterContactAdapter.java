/*
 * Renders a letter-sorted list of TreeItem rows (people and departments) for a RecyclerView, each
 * showing a name, an avatar picked by the item's sex code and, on the first item of a letter
 * group, that letter as a header. Selection state is not kept here but in the IDataOpreate passed
 * in: on bind, a holder reads it to draw the checkbox and row background, a checkbox tap writes to
 * it, and a listener registered with it redraws the checkbox when the holder's current item
 * changes elsewhere. Tapping a non-department row hands its uid and name to
 * IContactsView.goDetail.
 */
package com.pelronor.uimchat.ui.main.contact.view.sortlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimcore.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LetterContactAdapter extends RecyclerView.Adapter<LetterContactAdapter.MyRecyclerHolder> {

    /**
     * Backing list for every position; getAll hands out this same object, so callers that change
     * it must notify the adapter themselves.
     */
    private List<TreeItem> TreeItemList;
    private IDataOpreate mIDataOpreate;
    private Context mContext;
    IContactsView mIContactsView;
    IDataSource mIDataSource;


    public LetterContactAdapter(Context mContext, IContactsView mIContactsView, IDataSource mIDataSource, IDataOpreate mIDataOpreate) {
        this.mContext = mContext;
        this.mIContactsView = mIContactsView;
        this.mIDataSource = mIDataSource;
        this.mIDataOpreate = mIDataOpreate;
        TreeItemList = new ArrayList<>();
    }

    /**
     * Replaces the contents instead of appending, then redraws every row, since positions of
     * existing rows may all have shifted.
     */
    public void addAll(List<TreeItem> list) {
        if (TreeItemList.size() > 0) {
            TreeItemList.clear();
        }
        TreeItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Position must lie in 0..size; otherwise List.add throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void add(TreeItem item, int position) {
        TreeItemList.add(position, item);
        notifyItemInserted(position);
    }

    public void add(TreeItem item) {
        TreeItemList.add(item);
        // After the append the new item sits at size - 1, e.g. a list of 5 grows to 6 and position
        // 5 is announced.
        notifyItemInserted(TreeItemList.size() - 1);
    }

    public List<TreeItem> getAll() {
        return TreeItemList;
    }


    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sort_contact, viewGroup, false);
        return new MyRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, int position) {
        // A position past the end leaves the holder showing whatever it was last bound to rather
        // than throwing.
        if (TreeItemList == null || TreeItemList.size() == 0 || TreeItemList.size() <= position) {
            return;
        }

        TreeItem mTreeItem = TreeItemList.get(position);
        holder.bind(mIDataOpreate, mTreeItem);

    }

    @Override
    public int getItemCount() {
        return TreeItemList.size();
    }

    /**
     * Does nothing when no contacts view was supplied.
     */
    private void goDetail(TreeItem mTreeItem) {
        if (mIContactsView != null) {
            mIContactsView.goDetail(mTreeItem.getUid(), mTreeItem.getName());
        }
    }

    class MyRecyclerHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_tag;
        private TextView tv_tag;
        private View checkBox;
        private View lineView;
        private LinearLayout checkBoxContainer;
        private View itemView;
        /**
         * Holds the item this holder was last bound to; the selection listener reads it to tell
         * whether a change concerns this row, since a recycled holder changes items over time.
         */
        AtomicReference<TreeItem> item = new AtomicReference();


        public MyRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            checkBox = itemView.findViewById(R.id.checkBox);
            lineView = itemView.findViewById(R.id.view_line);
            checkBoxContainer = itemView.findViewById(R.id.checkBoxContainer);
            this.itemView = itemView;
        }
        /**
         * Fires for any uid; only a match with the currently bound item's id updates this row.
         */
        IItemSelectChangeListener mIItemSelectChangeListener = new IItemSelectChangeListener() {
            @Override
            public void onChange(String uid, boolean isSelect) {
                if (item.get()!=null&&TextUtils.equals(item.get().getValue().getId(), uid)) {
                    showSelect(isSelect);
                }
            }
        };

        public void bind(IDataOpreate mIDataOpreate, TreeItem mTreeItem) {
            item.set(mTreeItem);
            // Logs the id and its selection state on every bind.
            KLog.i(" 0------------ "+mTreeItem.getValue().getId()+"   select + "+mIDataOpreate.isSelect(mTreeItem.getValue().getId()));
            mIDataOpreate.addItemSelectChangeListener(mIItemSelectChangeListener);
            if (mIDataOpreate.isSelectModel()) {//判断是否是多选模式，如果是，显示选择框
                checkBoxContainer.setVisibility(View.VISIBLE);
                if (mIDataOpreate.isSelect(mTreeItem.getValue().getId())) {//把已经选中的显示出来
                    // Selected items that may still be changed show item_select, while selected
                    // items that cannot be changed show ic_checked, so fixed selections look
                    // different.
                    if (mIDataOpreate.isCanOpreate(mTreeItem.getValue().getId())) {
                        checkBox.setBackgroundResource(R.drawable.item_select);
                    } else {
                        checkBox.setBackgroundResource(R.mipmap.ic_checked);
                    }
                    // Selected rows get a gray background and hide their divider; the else branch
                    // restores both, which recycled holders need.
                    itemView.setBackgroundResource(R.color.gray20);
                    lineView.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setBackgroundResource(R.drawable.item_none_select);
                    itemView.setBackgroundResource(R.color.white);
                    lineView.setVisibility(View.VISIBLE);
                }
                // Ignores items that cannot be changed; otherwise removes a selected item or adds
                // an unselected one. The state is read again after the call instead of flipping
                // the earlier value, so a false return from addSelectData or an
                // OutMaxSelectException (caught and printed) leaves the row as it was.
                checkBoxContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!mIDataOpreate.isCanOpreate(mTreeItem.getValue().getId())){
                            return;
                        }
                        boolean b = mIDataOpreate.isSelect(mTreeItem.getValue().getId());
                        boolean isSuccess = true;
                        try {
                            if (b) {
                                mIDataOpreate.removeSelectData(mTreeItem.getValue());
                            } else {
                                isSuccess = mIDataOpreate.addSelectData(null, mTreeItem.getValue());
                            }
                            if (isSuccess) {
                                if (mIDataOpreate.isSelect(mTreeItem.getValue().getId())) {
                                    checkBox.setBackgroundResource(R.drawable.item_select);
                                    itemView.setBackgroundResource(R.color.gray20);
                                } else {
                                    checkBox.setBackgroundResource(R.drawable.item_none_select);
                                    itemView.setBackgroundResource(R.color.white);
                                }
                            }
                        } catch (OutMaxSelectException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Outside select mode the whole checkbox area is hidden, so no selection taps are
                // possible.
                checkBoxContainer.setVisibility(View.GONE);
            }
            if (mTreeItem != null) {
                tv_name.setText(mTreeItem.getName());
                // Each case first sets a default head, then passes the same drawable to loadImage
                // as its other two drawable arguments. Man and woman rows also store the uid as a
                // view tag under R.id.iv_tag and pass that key and uid to loadImage; unknown and
                // department rows set no tag.
                switch (mTreeItem.getSex()) {
                    case TreeItem.MANSEX:
                        iv_tag.setTag(R.id.iv_tag, mTreeItem.getUid());
                        iv_tag.setImageResource(R.drawable.common_head_man);
                        ImageUtils.loadImage(iv_tag, mTreeItem.getAvatar(), R.drawable.common_head_man, R.drawable.common_head_man, R.id.iv_tag, mTreeItem.getUid());
                        break;
                    case TreeItem.WOMANSEX:
                        iv_tag.setTag(R.id.iv_tag, mTreeItem.getUid());
                        iv_tag.setImageResource(R.drawable.common_head_woman);
                        ImageUtils.loadImage(iv_tag, mTreeItem.getAvatar(), R.drawable.common_head_woman, R.drawable.common_head_woman, R.id.iv_tag, mTreeItem.getUid());
                        break;
                    case TreeItem.UNKOWNSEX:
                        iv_tag.setImageResource(R.drawable.ic_unknown_head);
                        ImageUtils.loadImage(iv_tag, mTreeItem.getAvatar(), R.drawable.ic_unknown_head, R.drawable.ic_unknown_head);
                        break;
                    case TreeItem.DEPTSEX:
                        iv_tag.setImageResource(R.drawable.ic_depart);
                        ImageUtils.loadImage(iv_tag, mTreeItem.getAvatar(), R.drawable.ic_depart, R.drawable.ic_depart);
                }
            }
            // Only the item flagged first of its letter group shows the header; the others clear
            // and hide it so a recycled holder does not keep an earlier letter.
            if (mTreeItem.getFirst()) {
                tv_tag.setText(mTreeItem.getFirstLetter());
                tv_tag.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setText("");
                tv_tag.setVisibility(View.GONE);
            }
            // A person's row opens the contact card in both modes; the checkbox container handles
            // selection separately.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Department rows ignore row taps.
                    if (mTreeItem.getSex() != TreeItem.DEPTSEX)
                        goDetail(mTreeItem);
                }
            });
        }

        /**
         * Updates only the checkbox and divider, not the row background.
         */
        private void showSelect(boolean isSelect) {
                if (isSelect) {
                        checkBox.setBackgroundResource(R.drawable.item_select);
                        lineView.setVisibility(View.INVISIBLE);
                } else {
                        checkBox.setBackgroundResource(R.drawable.item_none_select);
                        lineView.setVisibility(View.VISIBLE);
                }
        }
    }
}
