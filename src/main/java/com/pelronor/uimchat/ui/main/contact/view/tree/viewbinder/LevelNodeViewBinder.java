/*
 * Binds one row of a contact tree, which is either a department or a person, to its views. It
 * indents the row by level and draws its check state, expand arrow, background and avatar.
 * bindView stores the shared IDataOpreate, copies the node's selected state from it, registers a
 * selection listener and renders through showContent. showContent records the node in item, so the
 * listener can tell whether a later selection change concerns the node this row currently shows.
 * When a change matches, the node's flag is updated and the row is redrawn. onNodeToggled repaints
 * only the pieces that differ between expanded and collapsed.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree.viewbinder;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.CheckableNodeViewBinder;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeNode;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public class LevelNodeViewBinder extends CheckableNodeViewBinder {
    IDataOpreate mIDataOpreate;
    /**
     * Holds the node most recently rendered by showContent. It stays null until the first bind,
     * and the listener ignores changes until then.
     */
    AtomicReference<TreeNode> item = new AtomicReference<>();
    /**
     * Compares the changed id with the id of the current node's value. Only on a match does it
     * update that node's selected flag and redraw the row.
     */
    IItemSelectChangeListener mIItemSelectChangeListener = new IItemSelectChangeListener() {
        @Override
        public void onChange(String nodeID, boolean isSelect) {
            if (item.get() == null) return;

            if (TextUtils.equals(item.get().getValue().getId(), nodeID)) {
                item.get().setSelected(isSelect);
                // The redraw goes through an Observable composed with
                // RxUtils.schedulersTransformer before showContent runs. item.get() is read at
                // subscribe time, so the node emitted is whatever item holds at that moment.
                Observable.create(new ObservableOnSubscribe<TreeNode>() {
                    @Override
                    public void subscribe(ObservableEmitter<TreeNode> emitter) throws Exception {
                        emitter.onNext(item.get());
                    }
                }).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<TreeNode>() {
                    @Override
                    public void accept(TreeNode treeNode) throws Exception {
                        showContent(treeNode);
                    }
                });
            }
        }
    };
    View itemView;

    TextView textView;
    ImageView imageView;
    ImageView headImg;
    ConstraintLayout nodeContainer;
    View lineView;
    View checkView;

    /**
     * level drives indentation: the container's left margin is level * 50 pixels, so level 2 gives
     * a 100 px margin.
     */
    public LevelNodeViewBinder(View itemView, int level) {
        super(itemView);
        this.itemView = itemView;
        textView = itemView.findViewById(R.id.node_name_view);
        imageView = itemView.findViewById(R.id.arrow_img);
        headImg = itemView.findViewById(R.id.head_img);
        nodeContainer = itemView.findViewById(R.id.node_container);
        lineView = itemView.findViewById(R.id.view_line);
        // The checkbox is looked up through getCheckableViewId, so an override of that method
        // changes which view shows the check state.
        checkView = itemView.findViewById(getCheckableViewId());
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) nodeContainer.getLayoutParams();
        linearParams.leftMargin = level * 50;
        nodeContainer.setLayoutParams(linearParams);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public void bindView(IDataOpreate iDataOpreate, TreeNode treeNode) {
        mIDataOpreate = iDataOpreate;
        // The selected flag is refreshed from IDataOpreate before drawing, so a reused row shows
        // the current selection and not a stale flag on the node.
        treeNode.setSelected(mIDataOpreate.isSelect(treeNode.getId()));
        // The same listener object is added on every bind. Whether repeats are collapsed depends
        // on the IDataOpreate implementation.
        mIDataOpreate.addItemSelectChangeListener(mIItemSelectChangeListener);
        showContent(treeNode);
    }

    private void showContent(TreeNode treeNode) {
        // The node is stored before any drawing, so the listener compares against this node from
        // now on.
        item.set(treeNode);
        textView.setText(treeNode.getValue().getTitle());
        // Three check states: selected and operable uses item_select; selected but not operable
        // uses ic_checked; not selected uses item_none_select.
        if (mIDataOpreate.isSelect(treeNode.getId())) {
            if (mIDataOpreate.isCanOpreate(treeNode.getId())) {
                checkView.setBackgroundResource(R.drawable.item_select);
            } else {
                checkView.setBackgroundResource(R.mipmap.ic_checked);
            }
        } else {
            checkView.setBackgroundResource(R.drawable.item_none_select);
        }

        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.drawable.ic_depart_fold);
        } else {
            imageView.setImageResource(R.drawable.ic_depart_fold_open);
        }

        // 部门背景设置
        if (treeNode.isSelected()) {
            itemView.setBackgroundResource(R.color.gray20);
        } else {
            itemView.setBackgroundResource(R.color.white);
        }
        // getSex picks the row kind. -1 is a department and shows the arrow. 0, 1 and 2 are people
        // with unknown, male or female default heads and no arrow. Any other value leaves the
        // avatar and arrow as they were. For departments the background set just above is
        // overwritten: it is grey when expanded or selected, white otherwise.
        switch (treeNode.getSex()) {
            case -1:
                if (treeNode.isExpanded() || treeNode.isSelected()) {
                    ImageUtils.loadImage(headImg, treeNode.getAvatar(),
                            R.drawable.ic_depart_open, R.drawable.ic_depart_open);
                    itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.gray20));
                } else {
                    ImageUtils.loadImage(headImg, treeNode.getAvatar(),
                            R.drawable.ic_depart, R.drawable.ic_depart);
                    itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.white));
                }
                imageView.setVisibility(View.VISIBLE);
                break;
            case 0:
                // The default head is shown at once, then the avatar is loaded with that same
                // drawable as both placeholder and error image.
                headImg.setImageResource(R.drawable.ic_unknown_head);
                ImageUtils.loadImage(headImg, treeNode.getAvatar(),
                        R.drawable.ic_unknown_head, R.drawable.ic_unknown_head);
                imageView.setVisibility(View.GONE);
                break;
            case 1:
                headImg.setImageResource(R.drawable.common_head_man);
                ImageUtils.loadImage(headImg, treeNode.getAvatar(),
                        R.drawable.common_head_man, R.drawable.common_head_man);
                imageView.setVisibility(View.GONE);
                break;
            case 2:
                headImg.setImageResource(R.drawable.common_head_woman);
                ImageUtils.loadImage(headImg, treeNode.getAvatar(),
                        R.drawable.common_head_woman, R.drawable.common_head_woman);
                imageView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Person rows turn grey and hide the divider when expanded, and turn white and show it when
     * collapsed. Department rows swap the arrow, the head icon and the background. The head is set
     * to a built-in drawable, which replaces any avatar that showContent loaded.
     */
    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (treeNode.getSex() != -1) {
            //用户
            if (expand) {
                itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.gray20));
                lineView.setVisibility(View.GONE);
            } else {
                itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.white));
                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            //部门
            if (expand) {
                imageView.setImageResource(R.drawable.ic_depart_fold);
                headImg.setImageResource(R.drawable.ic_depart_open);
                itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.gray20));
            } else {
                imageView.setImageResource(R.drawable.ic_depart_fold_open);
                headImg.setImageResource(R.drawable.ic_depart);
                itemView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.white));
            }
        }
    }
}
