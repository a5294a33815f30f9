// Stand-in for WheelView (com.wx.wheelview.widget.WheelView): shows the selected row; a swipe moves to the next or previous one.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends FrameLayout {
    private BaseWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;
    private boolean loop;
    private int selection;
    private float downX;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Only the selected row is shown, whatever the size. */
    public void setWheelSize(int size) {
    }

    /** Shows the first item and reports it once laid out. */
    public void setWheelData(List<T> data) {
        adapter.setData(data);
        selection = 0;
        showRow();
        post(this::notifySelected);
    }

    /**
     * The skin is ignored; WheelView draws the chosen skin's background and dividers.
     */
    public void setSkin(Skin skin) {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Rows are not clickable here: only swipes change the selection. */
    public void setWheelClickable(boolean clickable) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            float distance = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // One swipe moves exactly one row, whatever its length; the library's list scrolls
                // by the drag and fling distance.
                move(distance < 0 ? 1 : -1);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(int step) {
        int count = adapter == null ? 0 : adapter.getCount();
        int next = selection + step;
        if (loop && count > 0) {
            next = (next + count) % count;
        }
        if (next < 0 || next >= count) {
            return;
        }
        selection = next;
        showRow();
        notifySelected();
    }

    private void showRow() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View row = adapter.getCount() > 0 ? adapter.getView(selection, old, this) : null;
        if (row != old) {
            removeAllViews();
            if (row != null) {
                addView(row);
            }
        }
    }

    private void notifySelected() {
        if (listener != null && adapter != null && selection < adapter.getCount()) {
            listener.onItemSelected(selection, adapter.getItem(selection));
        }
    }

    public enum Skin {
        Common
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
