/*
 * Keeps two lists. history holds every past query text, loaded from IMDataControl each time the
 * bar opens. shown holds the entries containing the current text and backs the suggestion adapter.
 * Each text change refilters shown and goes to every query listener. Submitting saves the trimmed
 * query, moves it to the front of history, hides the suggestions and notifies the listeners.
 * Opening and closing animate the inner holder's translationX between minus the width and 0,
 * showing or hiding the keyboard at the same time.
 */
package com.pelronor.uimchat.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.pelronor.uimchat.databinding.RecyclerSearchItemBinding;
import com.pelronor.uimchat.databinding.ViewSearchBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.SearchEntity;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search bar that slides in: typing reports each change, the search key submits the text and
 * keeps it in the search history, which shows below as suggestions (tap to search again, cross to
 * delete). Back or closing slides it out.
 */
public class SearchView extends FrameLayout {

    /**
     * This view ignores the return value of both methods.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /**
     * Both return values are ignored here as well.
     */
    public interface OnVisibilityListener {
        boolean onOpen();

        boolean onClose();
    }

    private static final long ANIMATION_DURATION = 250;

    private final ViewSearchBinding binding;
    private final List<OnQueryTextListener> queryTextListeners = new ArrayList<>();
    /**
     * Query texts in display order. submit removes an existing copy before adding the query at the
     * front, so it appears only once.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * Rebuilt only by filterHistory, and read by the adapter for both count and binding.
     */
    private final List<String> shown = new ArrayList<>();
    private OnVisibilityListener visibilityListener;
    private AnimatorListenerAdapter openListener;
    private AnimatorListenerAdapter closeListener;
    /**
     * Set when show or hide starts, not when the animation ends.
     */
    private boolean visible;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerSearchItemBinding item = RecyclerSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The binding can be looked up from the root view because the row was inflated
                // through its binding class.
                RecyclerSearchItemBinding item = DataBindingUtil.getBinding(holder.itemView);
                // Both click handlers are set again on every bind, so a recycled row always acts
                // on its current text.
                String text = shown.get(position);
                item.setText(text);
                item.executePendingBindings();
                item.itemHolder.setOnClickListener(v -> {
                    // setText fires the text watcher, which refilters and notifies the listeners
                    // before submit runs.
                    binding.editText.setText(text);
                    submit();
                });
                item.imgDelete.setOnClickListener(v -> deleteHistory(text));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterHistory();
                for (OnQueryTextListener listener : queryTextListeners) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Also accepts the enter key, for keyboards that report no search action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit();
                return true;
            }
            return false;
        });
        binding.imgBack.setOnClickListener(v -> hideSearch());
        // Clearing the text also fires the watcher, so the full history shows again.
        binding.imgClear.setOnClickListener(v -> binding.editText.setText(""));
        // Starts hidden, and showSearch makes it visible.
        setVisibility(INVISIBLE);
    }

    public void addQueryTextListener(OnQueryTextListener listener) {
        queryTextListeners.add(listener);
    }

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setOpenAnimatorListenerAdapter(AnimatorListenerAdapter listener) {
        openListener = listener;
    }

    public void setCloseAnimatorListenerAdapter(AnimatorListenerAdapter listener) {
        closeListener = listener;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Slides the bar in, loads the history and opens the keyboard.
     */
    public void showSearch() {
        visible = true;
        setVisibility(VISIBLE);
        // The load is asynchronous, so suggestions appear when the query returns, after the slide
        // has started.
        loadHistory();
        // Slides from one full width to the left, off screen, to its resting place.
        animate(-getWidthOrScreen(), 0, openListener);
        binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editText, 0);
        if (visibilityListener != null) {
            visibilityListener.onOpen();
        }
    }

    public void hideSearch() {
        visible = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        animate(0, -getWidthOrScreen(), closeListener);
        if (visibilityListener != null) {
            visibilityListener.onClose();
        }
    }

    /**
     * Shows the history suggestions again.
     */
    public void showRecycler() {
        binding.linearItemsHolder.setVisibility(shown.isEmpty() ? GONE : VISIBLE);
    }

    private float getWidthOrScreen() {
        // Before the first layout the width is 0, so the screen width is used instead.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private void animate(float from, float to, AnimatorListenerAdapter listener) {
        // Animates the inner holder, not this frame, so the frame keeps its bounds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.relHolder, "translationX", from, to).setDuration(ANIMATION_DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void submit() {
        // A blank or whitespace-only query does nothing: nothing is saved and no listener is
        // called.
        String query = binding.editText.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        SearchEntity entity = new SearchEntity();
        entity.text = query;
        entity.timestamp = System.currentTimeMillis();
        // The local list is updated directly instead of being reloaded from storage.
        IMDataControl.getInstance().insertSearchEntity(entity);
        // remove(Object) drops the first equal string, so a repeated query moves to the front.
        history.remove(query);
        history.add(0, query);
        // Suggestions stay hidden after a search until showRecycler or a refilter shows them
        // again.
        binding.linearItemsHolder.setVisibility(GONE);
        for (OnQueryTextListener listener : queryTextListeners) {
            listener.onQueryTextSubmit(query);
        }
    }

    private void loadHistory() {
        // If the load fails, the error is swallowed and history keeps its previous contents.
        IMDataControl.getInstance().getSearchEntityList()
                .compose(RxUtils.<List<SearchEntity>>schedulersTransformer())
                .subscribe(list -> {
                    // The loaded list replaces history; it is not merged with it.
                    history.clear();
                    for (SearchEntity entity : list) {
                        history.add(entity.text);
                    }
                    filterHistory();
                }, throwable -> {
                });
    }

    private void deleteHistory(String text) {
        SearchEntity entity = new SearchEntity();
        entity.text = text;
        IMDataControl.getInstance().deleteSearchEntity(entity);
        // Removed locally and refiltered, so the row disappears without a reload.
        history.remove(text);
        filterHistory();
    }

    private void filterHistory() {
        String key = binding.editText.getText().toString().trim();
        shown.clear();
        for (String text : history) {
            // contains is case-sensitive, and an empty key matches every entry. Example: the key
            // "ab" keeps "cab" but drops "AB".
            if (text.contains(key)) {
                shown.add(text);
            }
        }
        // The whole list was rebuilt, so the adapter is told that all of it changed.
        binding.recycler.getAdapter().notifyDataSetChanged();
        showRecycler();
    }
}
