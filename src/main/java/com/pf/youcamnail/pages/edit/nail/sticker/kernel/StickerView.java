/*
 * An editable overlay of TextBubbleRenderer stickers kept in draw order, with the last one on top.
 * Touches select a sticker, are forwarded to it for moving or resizing, or remove it through its
 * close handle. Selection state (selected, selectedIndex) is shared by onTouch, the gesture
 * detector, the fade animation and the highlight listener. After a touch ends, the selection fades
 * out over 200 ms, starting 1800 ms later, and is then cleared. Drawing happens either in onDraw
 * when renderEnabled is set or through the StickerDrawable overlay, which also supplies bounds and
 * innerBounds. Until the overlay has drawn, bounds is empty and every ACTION_DOWN is handled as
 * outside the image. loadStickers and getStickerData convert between RenderInfo and renderers, and
 * the static renderToBitmap draws without a view.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.TextBubbleRenderer.RenderInfo;
import com.pf.youcamnail.utility.DrawUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;

public class StickerView extends View implements View.OnTouchListener {

	/**
	 * Pixel margin read from resources, falling back to 30 if the lookup throws. It shrinks
	 * innerBounds on each side.
	 */
	public static final int bubbleMargin;
	
	static {
		int margin = 30;
		try {
			Resources res = Globals.getContext().getResources();
			margin = res.getDimensionPixelSize(R.dimen.text_bubble_margin);
		} 
		catch (Exception ex) {
		}
		bubbleMargin = margin;
	}
	
	private RectF bounds;
	private RectF innerBounds;
	
	private List<TextBubbleRenderer> stickers;

	private Bitmap controllerBitmap;
	private Bitmap closeBitmap;
	
	/**
	 * addSticker refuses to add once this many stickers exist. setMaxStickerCount ignores values
	 * of 0 or less.
	 */
	private int maxStickerCount = 1;
	private TextBubbleRenderer selected;
	/**
	 * Index preferred by getCurrentSticker. -1 means "use the last sticker", and an out-of-range
	 * value is reset to -1 when read.
	 */
	private int selectedIndex;
	private GestureDetector gestureDetector;
	private boolean renderEnabled;

    private AnimatorSet fadeAnimator;

    /**
     * Posted 1800 ms after a touch ends. It starts the fade only if cancelFade has not dropped the
     * animator in the meantime.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (fadeAnimator != null) {
                fadeAnimator.start();
            }
        }
    };

	private OnHighlightChangedListener highlightListener;

    private StickerDrawable drawable;
	
	
	public StickerView(Context context) {
		super(context);
		init();
	}

	public StickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		
		selected = null;
		selectedIndex = -1;
		renderEnabled = false;

        fadeAnimator = null;

        highlightListener = null;

        drawable = null;

		if (isInEditMode()) { // skip initialization in edit mode.
			return;
		}
		
		bounds = new RectF();
		innerBounds = new RectF();
		stickers = new LinkedList<TextBubbleRenderer>();
		
		Resources res = getResources();
		controllerBitmap = DrawUtils.loadBitmap(res, R.drawable.adjust_frame_controller);
		closeBitmap = DrawUtils.loadBitmap(res, R.drawable.adjust_frame_close);
		
		// Runs only for events that dispatchTouch passes on. A tap on the selected sticker's close
		// handle removes it and reports a change. A tap away from the selected sticker clears the
		// selection. A tap on its body returns false. With nothing selected, the tap selects the
		// sticker chosen by selectedIndex, or the last one.
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				float x = e.getX();
				float y = e.getY();
				if (selected != null) {
					if (selected.hitTestCloseHandle(x, y)) {
						removeSelected(); // remove sticker if hit the close handle.
                        markChanged();
                        notifyChangedIfPending();
						invalidate();
					} else if (!hitSelectedSticker(x, y)) {
						TextBubbleRenderer previous = selected;
						clearSelection();
						notifyHighlight(previous, selected);
						invalidate();
					} else {
						return false;
					}
				} else {
					TextBubbleRenderer previous = selected;
					selectCurrent();
					notifyHighlight(previous, selected);
				}
				return true;
			}
		});
		
		setOnTouchListener(this);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		
		// Every touch stops a pending or running fade and restores full alpha, while keeping the
		// current selection.
		cancelFade(false); // cancel any running deselect animation.
		
		float x = e.getX();
		float y = e.getY();
		
		TextBubbleRenderer previous = selected;

		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (bounds.contains(e.getX(), e.getY())) { // touch inside the image bounds.
				
				int top = getCurrentStickerIndex();
				
				boolean handleHit = hitSelectedHandles(x, y);
				
				// find out which sticker is touched.
				int topIfHit = -1;
				// Searches from the topmost sticker down. Stickers above the selected one win only
				// when the selected sticker's handles are not hit. The selected one also wins on
				// its handles outside its border, and lower ones win by border alone. Example:
				// with 3 stickers, sticker 0 selected and its controller under sticker 2, sticker
				// 0 is chosen.
				for (int i = stickers.size() - 1; i >= 0; --i) {
					TextBubbleRenderer s = stickers.get(i);
					boolean hit;
					
					if (i > top) {
						hit = s.hitTestBorder(x, y) && !handleHit;
					} else if (i == top) {
						hit = s.hitTestBorder(x, y) || handleHit;
					} else {
						hit = s.hitTestBorder(x, y);
					}
					
					if (hit) {
						topIfHit = i;
						break;
					}
				}
				
				// Hides every border and then restores the previous selection, so only the sticker
				// chosen below shows its border.
				clearSelection();
				selected = previous;
				
				if (topIfHit == -1) {
					// not hit any sticker.
					// if there is a currently selected sticker, we just show the border and send event to avoid unwanted
					// switching of selected sticker.
					if (selected == null) {
						dispatchTouch(e, x, y);
						invalidate();
					} else {
						selected.setBorderVisible(true);
						dispatchTouch(e, x, y);
						invalidate();
					}
				} else {
					if (stickers.get(topIfHit) != previous) {
						selected = stickers.get(topIfHit);
						selectedIndex = topIfHit;
					}
					
					// Events are forwarded only when the touch is on the now-selected sticker or
					// its handles, and not necessarily for a sticker just chosen here.
					if (hitSelectedSticker(x, y)) { // if hit the selected sticker or its handles, send events.
						dispatchTouch(e, x, y);
					}
					selected.setBorderVisible(true);
					invalidate();
				}
				
			} else { // touch outside the image bounds.
				// A touch outside the image toggles selection: it selects the current sticker if
				// none is selected, and otherwise clears it.
				if (selected == null) {
					selectCurrent();
				} else {
					clearSelection();
					if (previous != null) {
						invalidate();
					}
				}
			}
			
		} else { // not MotionEvent.ACTION_DOWN
			dispatchTouch(e, x, y);
		}
		
		// Only up or cancel with a live selection schedules the fade, so a held touch keeps the
		// sticker fully visible.
		if (selected != null && (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
			// time to fade out
			startFadeOut();
		}
		
		notifyHighlight(previous, selected);
		
		// Returning false when nothing is selected lets the event reach views underneath.
		return selected != null; // pass through if no selected sticker.
	}

	private int getCurrentStickerIndex() {
		return selected == null ? -1 : stickers.indexOf(selected);
	}

	private boolean hitSelectedHandles(float x, float y) {
		return selected != null && (selected.hitTestController(x, y) || selected.hitTestCloseHandle(x, y));
	}
	
	private boolean hitSelectedSticker(float x, float y) {
		return hitSelectedHandles(x, y) || selected != null && selected.hitTestBorder(x, y);
	}

	private void dispatchTouch(MotionEvent e, float x, float y) {
		if (selected != null) {
			selected.handleTouch(this, e, 0, 0, innerBounds);
			// The gesture detector sees only close-handle touches or touches off the selected
			// sticker, so dragging its body or controller never triggers tap handling.
			if (selected.hitTestCloseHandle(x, y) || !hitSelectedSticker(x, y)) {
				gestureDetector.onTouchEvent(e);
			}
		} else {
			gestureDetector.onTouchEvent(e);
		}
	}
	
	private void clearSelection() {
		selected = null;
		for (TextBubbleRenderer s : stickers) {
			s.setBorderVisible(false);
		}
	}

	private void selectCurrent() {
		selected = getCurrentSticker();
		if (selected != null) {
			selected.setBorderVisible(true);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderEnabled) {
			drawStickers(canvas);
		}
	}
	
	/**
	 * All bodies are drawn before any border, so borders and handles stay above every sticker.
	 */
	private void drawStickers(Canvas canvas) {
		if (isInEditMode()) { // nothing is loaded in edit mode.
			return;
		}
		
		for (TextBubbleRenderer sticker : stickers) { 
			sticker.draw(canvas);
		}

		for (TextBubbleRenderer sticker : stickers) {
			sticker.drawBorder(canvas);
		}
	}

	/**
	 * The count limit is checked before the null check, so a null template at the limit returns
	 * false instead of throwing. The sticker is centred in the view: in a 400 px view with a
	 * scaled width of 100, x = 150, and then r.left is added. With toSelect, selectedIndex is
	 * reset so getCurrentSticker picks the last, which is the new sticker.
	 */
	public boolean addSticker(StickerInfo stickerTemplate, boolean toSelect, float width) {
		if (stickers.size() >= maxStickerCount) {
			Log.e("StickerView", "Exceed the maximum number of stickers: " + maxStickerCount);
			return false;
		}
		
		if (stickerTemplate == null) {
			throw new NullPointerException("stickerTemplate cannot be null.");
		}
		
		TextBubbleRenderer sticker = new TextBubbleRenderer(controllerBitmap, closeBitmap, stickerTemplate, width);

		RectF r = sticker.getBoundsAt(sticker.getScaledWidth(), sticker.getScaledHeight());
		int x = Math.round((getWidth() - sticker.getScaledWidth()) / 2.0f);
		int y = Math.round((getHeight() - sticker.getScaledHeight()) / 2.0f);
		sticker.setPosition(x + r.left, y + r.top);
		sticker.setSize(r.width(), r.height());

		stickers.add(sticker);
		
		if (toSelect) {
			TextBubbleRenderer previous = selected;
			clearSelection();
			selectedIndex = -1;
			selectCurrent();
			notifyHighlight(previous, selected);
			invalidate();
		}
		
		return true;
	}
	
	public int getStickerRendererCount() {
		return stickers.size();
	}
	
	/**
	 * The removed renderer is released, and selectedIndex is reset so the next current sticker
	 * falls back to the topmost.
	 */
	public void removeSelected() {
		if (selected == null) { return; }
		
		if (stickers.remove(selected)) {
			TextBubbleRenderer previous = selected;
			selected.release();
			selected = null;
			notifyHighlight(previous, selected);
			selectedIndex = -1;
			invalidate();
		}
	}
	
	public void clearStickers() {
		TextBubbleRenderer previous = selected;
		
		for (TextBubbleRenderer s : stickers) {
			s.release();
		}
		stickers.clear();

		selected = null;
		notifyHighlight(previous, selected);
		selectedIndex = -1;
		invalidate();
	}
	

	public int getMaxStickerCount() {
		return maxStickerCount;
	}
	
	public void setMaxStickerCount(int count) {
		if (count > 0) {
			maxStickerCount = count;
		}
	}

	/**
	 * Detaches touch handling, stops fading, releases every renderer and recycles the shared
	 * handle bitmaps that addSticker passes to new renderers.
	 */
	public void release() {
		setOnTouchListener(null);
		
		cancelFade(false);
		
		while (stickers.size() > 0) {
			stickers.remove(0).release();
		}
		
		DrawUtils.recycle(controllerBitmap);
		controllerBitmap = null;
		
		DrawUtils.recycle(closeBitmap);
		closeBitmap = null;
	}
	
	/**
	 * Example: selectedIndex 4 with 2 stickers resets it to -1 and returns the sticker at index 1.
	 * An empty list returns null.
	 */
	private TextBubbleRenderer getCurrentSticker() {
		int size = stickers.size();
		
		TextBubbleRenderer current;

		if (selectedIndex >= 0 && selectedIndex < size) {
			current = stickers.get(selectedIndex);
		} else {
			selectedIndex = -1;
			current = size > 0 ? stickers.get(size - 1) : null;
		}

		return current;
	}

	public String getCurrentTemplateGuid() {
		TextBubbleRenderer s = getCurrentSticker();
		return s == null ? null : s.getGuid();
	}

	// Fade ////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private void startFadeOut() {
		// Builds a linear animation from 1 to 0 over 200 ms that drives the selected sticker's
		// alpha (0.5 gives 127). It is started by fadeRunnable after 1800 ms.
		cancelFade(false);
		
		ValueAnimator a = ValueAnimator.ofFloat(1, 0);
		a.setDuration(200);
		a.setInterpolator(new LinearInterpolator());
		
		class FadeListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
			private boolean done = false;
			private boolean cancelled = false;
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// After a natural end, the selection is cleared. After a cancel, the flag set in
				// onAnimationCancel stops the end callback from deselecting again.
				if (!cancelled) {
					cancelFade(true);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				// If the selection disappears mid-fade, the animator cancels itself on the next
				// frame.
				if (done || selected == null) {
					if (fadeAnimator != null) {
						fadeAnimator.cancel();
						fadeAnimator = null;
					}
					done = true;
				} else {
					selected.setAlpha((int) (value * 255));
					invalidate();
				}
			}
		}
		
		FadeListener l = new FadeListener();
		a.addUpdateListener(l);
		a.addListener(l);
		
		fadeAnimator = new AnimatorSet();
		fadeAnimator.playSequentially(a);
		
		postDelayed(fadeRunnable, 1800);
	}
	
	/**
	 * Alpha is restored, and the sticker optionally deselected, only when an animator exists. If
	 * only the runnable is pending, it is just removed.
	 */
	private void cancelFade(boolean deselect) {
		removeCallbacks(fadeRunnable);
		
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
			fadeAnimator = null;
			deselect(deselect);
		}
	}

	/**
	 * Alpha is always reset to 255. With toDeselect false the selection stays, so notifyHighlight
	 * sees no transition and stays silent.
	 */
	private void deselect(boolean toDeselect) {
		if (selected != null) {
			selected.setAlpha(255);
			TextBubbleRenderer previous = selected;
			if (toDeselect) {
				selected.setBorderVisible(false);
				selected = null;
			}
			notifyHighlight(previous, selected);
			invalidate();
		}
	}
	

	/**
	 * Fires only when the selection goes between none and some. Switching from one sticker to
	 * another does not fire.
	 */
	private void notifyHighlight(TextBubbleRenderer previous, TextBubbleRenderer cur) {
		if (highlightListener != null && (previous == null && cur != null || previous != null && cur == null)) {
			highlightListener.onHighlightChanged(cur != null);
        }
	}

	public void setOnHighlightChangedListener(OnHighlightChangedListener l) {
		highlightListener = l;
    }

	/**
	 * Returns one RenderInfo per sticker in draw order, expressed for a target of dstWidth by
	 * dstHeight.
	 */
	public List<RenderInfo> getStickerData(float dstWidth, float dstHeight) {
		List<RenderInfo> dsts = new ArrayList<RenderInfo>();
		
		for (TextBubbleRenderer s : stickers) {
			dsts.add(s.createRenderInfo(dstWidth, dstHeight));
		}
		
		return dsts;
	}

    /**
     * Replaces every sticker. Entries without a template are skipped, and loading stops at the
     * first one addSticker refuses, so anything past maxStickerCount is dropped.
     */
    public void loadStickers(List<RenderInfo> infos, Map<String, StickerInfo> templates, float width, float height) {

		clearStickers();
		
		List<Pair<StickerInfo, RenderInfo>> matchs = StickerParser.pairWithTemplates(infos, templates);
		
		for (Pair<StickerInfo, RenderInfo> pair : matchs) {
			if (addSticker(pair.first, false, width)) {
				stickers.get(stickers.size() - 1).applyRenderInfo(pair.second, width, height);
			} else {
				break; // exceed max count
			}
		}
		
		invalidate();
	}

	/**
	 * When true the view's onDraw paints the stickers, and when false the overlay drawable paints
	 * them, so only one of the two paints.
	 */
	public void setRenderView(boolean flag) {
		if (renderEnabled != flag) {
			renderEnabled = flag;
			invalidate();
		}
	}

    /**
     * Also invalidates the overlay drawable, so it repaints whenever the view does.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (drawable != null) {
            drawable.invalidateSelf();
        }

    }

    /**
     * Renderers are built without handle bitmaps and sized to the bitmap width. An unusable bitmap
     * is left untouched, and the canvas is detached after drawing.
     */
    public static void renderToBitmap(Bitmap dst, List<Pair<StickerInfo, RenderInfo>> matchs) {
		if (!Bitmaps.isUsable(dst)) { return; }
		
		List<TextBubbleRenderer> stickers = new ArrayList<TextBubbleRenderer>();

		for (Pair<StickerInfo, RenderInfo> match : matchs) {
			TextBubbleRenderer sticker = new TextBubbleRenderer(null, null, match.first, dst.getWidth());
			sticker.applyRenderInfo(match.second, dst.getWidth(), dst.getHeight());
			stickers.add(sticker);
		}

		// render stickers to bitmap.
		Canvas canvas = new Canvas();
		canvas.setBitmap(dst);
		for (TextBubbleRenderer s : stickers) {
			s.draw(canvas);
		}
		canvas.setBitmap(null); // detach the bitmap.
	}


    /**
     * Only the first call's offsets and inset take effect; later calls return the same drawable
     * and ignore their arguments.
     */
    public BaseImageView.OverlayDrawable createDrawable(float offsetX, float offsetY, float bottomInset) {
        if (drawable == null) {
            drawable = new StickerDrawable(offsetX, offsetY, bottomInset);
        }
        return drawable;
    }


    public interface OnHighlightChangedListener {
		void onHighlightChanged(boolean show);
	}

    private class StickerDrawable extends BaseImageView.OverlayDrawable implements PanZoomView.TouchEventHandler {
        private final float offsetX;
        private final float offsetY;
        private final float bottomInset;
        private final Rect viewBounds = new Rect();


        public StickerDrawable(float offsetX, float offsetY, float bottomInset) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.bottomInset = bottomInset;
        }

        /**
         * Maps the canvas rect into sticker coordinates by subtracting the offsets, then shrinks
         * it by bubbleMargin and bottomInset. For a 1080x1920 canvas with offset (0,100), a margin
         * of 30 and an inset of 200, bounds is (0,-100,1080,1820) and innerBounds is
         * (30,-70,1050,1590). sort keeps a too-small rect from being inverted.
         */
        private void onBoundsChange(Rect newBounds) {
            bounds.set(newBounds);
            bounds.offset(-offsetX, -offsetY);

            innerBounds.set(
                bounds.left + bubbleMargin,
                bounds.top + bubbleMargin,
                bounds.right - bubbleMargin,
                bounds.bottom - bubbleMargin - bottomInset);
            innerBounds.sort();
        }

        @Override
        public void draw(Canvas canvas, BaseImageView.ViewState state) {
            // The bounds follow the size of the view the overlay draws on.
            if (viewBounds.right != canvas.getWidth() || viewBounds.bottom != canvas.getHeight()) {
                viewBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
                onBoundsChange(viewBounds);
            }
            if (!renderEnabled) {
                canvas.save();
                canvas.translate(offsetX, offsetY);
                drawStickers(canvas);
                canvas.restore();
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent, MotionEvent imageEvent, BaseImageView.ViewState state) {

            // Works on a shifted copy so the image event itself is not changed. It always reports
            // the touch as consumed.
            MotionEvent event = MotionEvent.obtain(imageEvent);
            event.setLocation(imageEvent.getX() - offsetX, imageEvent.getY() - offsetY);
            StickerView.this.onTouch(StickerView.this, event);
            event.recycle();
            return true;
        }

    }
	
	public interface OnStickerChangedListener {
		void onChanged();
	}

	/**
	 * Set by markChanged when a sticker is removed by tap, and cleared by every
	 * notifyChangedIfPending call.
	 */
	private boolean changePending = false;

    private OnStickerChangedListener stickerChangedListener = null;

	void markChanged() {
		changePending = true;
	}
	
	/**
	 * Clears the flag even without a listener, so a listener set later does not receive an earlier
	 * change.
	 */
	void notifyChangedIfPending() {
		if (stickerChangedListener != null && changePending) {
			stickerChangedListener.onChanged();
		}
		changePending = false;
	}
	
	public void setOnStickerChangedListener(OnStickerChangedListener l) {
		stickerChangedListener = l;
	}
}
