// Stand-in for xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller (as forked
// for the app): a vertical bar with a handle beside a RecyclerView. The handle follows the list's
// scroll position; touching or dragging along the bar scrolls the list to the same fraction, reports
// the progress, and shows the title of the section there (from the adapter, a SectionIndexer) in the
// section indicator bubble.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.mobile.Utils.MethodInvoker;

import xyz.danoz.recyclerviewfastscroller.FastScrollerProgressListener;
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class VerticalRecyclerViewFastScroller extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;
    private SectionTitleIndicator sectionIndicator;
    private FastScrollerProgressListener progressListener;
    private MethodInvoker onTouch;
    private boolean enabled = true, bubbleVisible = true, dragging;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) moveHandle(scrollProgress(rv));
        }
    };

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        handle.setBackgroundColor(0xFF9E9E9E);
        float density = getResources().getDisplayMetrics().density;
        addView(handle, new LayoutParams(Math.round(6 * density), Math.round(40 * density)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setSectionIndicator(SectionTitleIndicator sectionIndicator) {
        this.sectionIndicator = sectionIndicator;
    }

    public void setFastScrollerProgressListener(FastScrollerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** Runs when the bar is touched. */
    public void onTouchMethod(MethodInvoker onTouch) {
        this.onTouch = onTouch;
    }

    /** A disabled bar lets touches pass. */
    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the section indicator bubble shows while dragging. */
    public void setBubbleVisisibility(boolean visible) {
        bubbleVisible = visible;
    }

    /** Puts the handle where the list now is, after its data changed. */
    public void refresh() {
        if (recyclerView != null) moveHandle(scrollProgress(recyclerView));
    }

    private static float scrollProgress(RecyclerView rv) {
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        return range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range;
    }

    private float track() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void moveHandle(float progress) {
        handle.setTranslationY(progress * (track() - handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || recyclerView == null || recyclerView.getAdapter() == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && onTouch != null) onTouch.invokeMethod();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (sectionIndicator != null) sectionIndicator.setVisibility(INVISIBLE);
            return true;
        }
        dragging = true;
        float progress = Math.max(0f, Math.min(1f, (event.getY() - getPaddingTop()) / track()));
        int count = recyclerView.getAdapter().getItemCount();
        int position = Math.min((int) (progress * count), count - 1);
        if (position >= 0) recyclerView.scrollToPosition(position);
        moveHandle(progress);
        if (progressListener != null) progressListener.onProgressChanged(progress);
        if (position >= 0 && bubbleVisible && sectionIndicator != null && recyclerView.getAdapter() instanceof SectionIndexer) {
            SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
            Object[] sections = indexer.getSections();
            int section = indexer.getSectionForPosition(position);
            if (sections != null && section >= 0 && section < sections.length) {
                sectionIndicator.setTitleText(String.valueOf(sections[section]));
                sectionIndicator.setProgress(progress);
                sectionIndicator.setVisibility(VISIBLE);
            }
        }
        return true;
    }
}
