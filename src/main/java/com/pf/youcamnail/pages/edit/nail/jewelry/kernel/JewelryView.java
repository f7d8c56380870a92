/*
 * Custom view that keeps an ordered list of jewelry items, capped by a configurable maximum, and
 * manages which one is selected. Touch-downs pick the topmost item under the finger, with the
 * selected item's handles taking priority; later events go to the selected item's touch handler,
 * and taps off the item go to a gesture detector. The items are drawn either by the view itself in
 * render-view mode or by an overlay drawable inside a pan-zoom view, which also sets the clip and
 * content rectangles used for touches. After a gesture ends, the selection frame fades out and is
 * cleared. Highlight and content listeners are notified of changes, and item states can be saved,
 * reloaded or rendered onto a final bitmap.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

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
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryItem.JewelryItemState;
import com.pf.youcamnail.utility.DrawUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;

public class JewelryView extends View implements View.OnTouchListener {
	public final static int bubbleMargin;
	
	static {
		// Falls back to 30 pixels when the dimension lookup throws.
		int margin = 30;
		try {
			Resources res = Globals.getContext().getResources();
			margin = res.getDimensionPixelSize(R.dimen.text_bubble_margin);
		} catch (Exception ex) {
		}
		bubbleMargin = margin;
	}
	
	/* the frequently used properties */
	private int maxJewelryCount = 1;
	private Bitmap controllerBitmap;
	private Bitmap closeBitmap;
	private List<JewelryItem> jewelryItems;
	private GestureDetector gestureDetector;
	private RectF contentRect;
	private RectF clipRect;
	
	/* the items management */
	private JewelryItem selectedItem = null;
	/**
	 * Selection lock used by getCurrentJewelry; -1 or an out-of-range value means the last,
	 * topmost item.
	 */
	private int selectedIndex = -1;
	
	/* render view */
	private boolean renderView = false;
    
	/* fade in/out animation */
	private AnimatorSet animatorSet = null;
	/**
	 * Posted by animateFadeOut with a delay; starting the set begins the fade of the selection
	 * controls.
	 */
	private Runnable hideRunnable = new Runnable() {
		@Override public void run() {
			if (animatorSet != null)
				animatorSet.start();
		}
	};

	/* gesture detector */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();
			
			boolean consumed = true;

			if (selectedItem != null) {
				if (selectedItem.isOnCloseHandle(x, y)) {
					removeSelected();
					markChanged();
					notifyJewelryChanged();
					invalidate();
				}
				else if (!isOnItem(x, y)) {
					JewelryItem preSelectedItem = selectedItem;
					clearSelection();
					notifyHighlightChanged(preSelectedItem, selectedItem);
					invalidate();
				}
				else
					consumed = false;
			}
			else {
				JewelryItem preSelectedItem = selectedItem;
				selectTopItem();
				notifyHighlightChanged(preSelectedItem, selectedItem);
			}
			
			return consumed;
		}
	}
    
	public JewelryView(Context context) {
		super(context);
		init();
	}
	
	public JewelryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * In the layout editor none of the fields are created, and drawItems checks edit mode for the
	 * same reason.
	 */
	private void init() {
		if (!isInEditMode()) {
			clipRect = new RectF();
			contentRect = new RectF();
			jewelryItems = new LinkedList<JewelryItem>();
			
			Resources res = getResources();
			controllerBitmap = DrawUtils.loadBitmap(res, R.drawable.adjust_frame_controller);
			closeBitmap = DrawUtils.loadBitmap(res, R.drawable.adjust_frame_close);
			
			gestureDetector = new GestureDetector(getContext(), new GestureListener());
			setOnTouchListener(this);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Cancels a pending or running fade and restores full frame opacity, but keeps the
		// selection.
		stopFade(false);
		
		float x = event.getX();
		float y = event.getY();
		JewelryItem originItem = selectedItem;
		
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (clipRect.contains(event.getX(), event.getY())) {
				int selectedIndex = getCurrentJewelryIndex();
				boolean onControl = isOnControl(x, y);
				
				// find the topmost jewelry under the touch point
				int findIndex = -1;
				// Searches from the end because later items are drawn on top. Items above the
				// selected one are skipped when the touch is on the selected item's handles, and
				// the selected item also matches on its handles outside its frame.
				for (int i = jewelryItems.size() - 1; i >= 0; --i)
				{
					JewelryItem jewelryItem = jewelryItems.get(i);
					boolean contains = false;
					if (i > selectedIndex)
						contains = jewelryItem.containsPoint(x, y) && !onControl;
					else if (i == selectedIndex)
						contains = jewelryItem.containsPoint(x, y) || onControl;
					else
						contains = jewelryItem.containsPoint(x, y);
					
					if (contains) {
						findIndex = i;
						break;
					}
				}
				
				// was it selected already?
				clearSelection();
				selectedItem = originItem;
				if (findIndex == -1) {
					if (selectedItem == null) {
						forwardTouch(event, x, y);
						invalidate();
					}
					else {
						selectedItem.setSelected(true);
						forwardTouch(event, x, y);
						invalidate();
					}
				}
				else {
					// Picking another item also moves the selection lock to its index.
					if (jewelryItems.get(findIndex) != originItem) {
						selectedItem = jewelryItems.get(findIndex);
						this.selectedIndex = findIndex;
					}
					
					// forward the touch only when it hits the selected item
					if (isOnItem(x, y))
						forwardTouch(event, x, y);
					
					selectedItem.setSelected(true);
					invalidate();
				}
			}
			else {
				// A press outside the clip area selects the current item when nothing is selected,
				// and otherwise deselects.
				if (selectedItem == null)
					selectTopItem();
				else {
					clearSelection();
					if (originItem != null)
						invalidate();
				}
			}
		}
		else {
			// Moves and releases go to the selected item wherever they land, so a drag keeps
			// working outside the item.
			forwardTouch(event, x, y);
		}
		
		if (selectedItem != null && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
			animateFadeOut();
		}
		
		notifyHighlightChanged(originItem, selectedItem);
		
		// Consuming while something is selected keeps the rest of the gesture coming to this view.
		return selectedItem != null;
	}
	
	private int getCurrentJewelryIndex() {
		return selectedItem == null ? -1 : jewelryItems.indexOf(selectedItem);
	}

	private boolean isOnControl(float x, float y) {
		return (selectedItem != null) && (selectedItem.isOnController(x, y) || selectedItem.isOnCloseHandle(x, y));
	}

	private boolean isOnItem(float x, float y) {
		return isOnControl(x, y) || (selectedItem != null && selectedItem.containsPoint(x, y));
	}
	
	/**
	 * The item always gets the event, limited to contentRect. The detector also gets it on the
	 * close handle or off the item, so taps there reach onSingleTapConfirmed.
	 */
	private void forwardTouch(MotionEvent event, float x, float y) {
		if (selectedItem != null) {
			selectedItem.dispatchTouch(this, event, 0, 0, contentRect);
			
			if (selectedItem.isOnCloseHandle(x, y) || !isOnItem(x, y))
				gestureDetector.onTouchEvent(event);
		}
		else {
			gestureDetector.onTouchEvent(event);
		}
	}
	
	private void clearSelection() {
		selectedItem = null;
		for (JewelryItem item : jewelryItems)
			item.setSelected(false);
	}
	
	private void selectTopItem() {
		selectedItem = getCurrentJewelry();
		if (selectedItem != null) {
			selectedItem.setSelected(true);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderView) {
			drawItems(canvas);
		}
	}

	/**
	 * Draws every bitmap before any controls, so the selection frame is never hidden under another
	 * item.
	 */
	private void drawItems(Canvas canvas) {
		if (!isInEditMode()) {
			for (JewelryItem item : jewelryItems)
				item.draw(canvas);
			
			for (JewelryItem item : jewelryItems)
				item.drawControls(canvas);
		}
	}

	/**
	 * The cap is checked before the null check, so a full view returns false even for a null
	 * template. New items are centred: a view 1080 wide and a scaled width of 200 give offsetX
	 * 440, plus the fitted rectangle's own offset.
	 */
	public boolean addJewelry(JewelryItem2 jewelryTemplate, boolean select, float width, LightReflectionType type) {
		if (jewelryItems.size() >= maxJewelryCount) {
			Log.e("JewelryView", "Exceed the maximum number of jewelrys: " + maxJewelryCount);
			return false;
		}
		
		if (jewelryTemplate == null) {
			throw new NullPointerException("jewelryTemplate cannot be null.");
		}
		else {
			JewelryItem jewelryItem = new JewelryItem(controllerBitmap, closeBitmap, jewelryTemplate, width, type);
			RectF rect = jewelryItem.getFittedRect(jewelryItem.getScaledWidth(), jewelryItem.getScaledHeight());
			int offsetX = Math.round((getWidth() - jewelryItem.getScaledWidth()) / 2.0f);
			int offsetY = Math.round((getHeight() - jewelryItem.getScaledHeight()) / 2.0f);
			
			jewelryItem.setPosition(offsetX + rect.left, offsetY + rect.top);
			jewelryItem.setSize(rect.width(), rect.height());
			jewelryItems.add(jewelryItem);
		}
		
		if (select) {
			JewelryItem originItem = selectedItem;
			clearSelection();
			// Clears the lock so the newly added last item becomes the selection.
			this.selectedIndex = -1;
			selectTopItem();
			notifyHighlightChanged(originItem, selectedItem);
			invalidate();
		}
		
		return true;
	}

	public int getJewelryRendererCount() {
		return jewelryItems.size();
	}

	/**
	 * Does nothing unless the selected item is still in the list; the removed item's template
	 * bitmap is recycled.
	 */
	public void removeSelected() {
		if (selectedItem == null || !jewelryItems.remove(selectedItem))
			return;

		JewelryItem originItem = selectedItem;
		selectedItem.release();
		selectedItem = null;
		notifyHighlightChanged(originItem, selectedItem);
		this.selectedIndex = -1;
		invalidate();
	}

	public void clearJewelries() {
		JewelryItem originItem = selectedItem;
		for (JewelryItem item : jewelryItems) {
			item.release();
		}
		jewelryItems.clear();
		
		selectedItem = null;
		notifyHighlightChanged(originItem, selectedItem);
		selectedIndex = -1;
		invalidate();
	}
	
	public int getMaxJewelryCount() {
		return maxJewelryCount;
	}
	
	public void setMaxJewelryCount(int maxJewelryCount) {
		// Values of zero or less are ignored.
		if (maxJewelryCount > 0)
			this.maxJewelryCount = maxJewelryCount;
	}

	/**
	 * Recycles the shared handle bitmaps after releasing the items that referenced them.
	 */
	public void release() {
		setOnTouchListener(null);
		stopFade(false);
		
		while (jewelryItems.size() > 0)
			jewelryItems.remove(0).release();
		
		DrawUtils.recycleBitmap(controllerBitmap);
		controllerBitmap = null;
		DrawUtils.recycleBitmap(closeBitmap);
		closeBitmap = null;
	}
	
	private JewelryItem getCurrentJewelry() {
		int count = jewelryItems.size();
		// An out-of-range lock is reset, and the last item is returned, or null when the list is
		// empty.
		if (selectedIndex < 0 || selectedIndex >= count) {
			// we don't have select lock.
			selectedIndex = -1;
			return count > 0 ? jewelryItems.get(count - 1) : null;
		}
		else
			return jewelryItems.get(selectedIndex);
	}

	public String getCurrentTemplateGuid() {
		JewelryItem item = getCurrentJewelry();
		return item == null ? null : item.getGuid();
	}
	
	/**
	 * Builds a 200 ms linear fade from 255 to 0 alpha on the selected item's controls;
	 * hideRunnable starts it 1800 ms later, and when it ends stopFade(true) clears the selection.
	 */
	private void animateFadeOut() {
		stopFade(false);
		
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
		valueAnimator.setDuration(200);
		valueAnimator.setInterpolator(new LinearInterpolator());
		
		class FadeListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
			private boolean finished = false;
			@Override public void onAnimationStart(Animator animator) { }
			@Override public void onAnimationEnd(Animator animator) { stopFade(true); }
			@Override public void onAnimationCancel(Animator animator) {	}
			@Override public void onAnimationRepeat(Animator animator) { }
			
			@Override public void onAnimationUpdate(ValueAnimator animation) {
				float amount = (Float)animation.getAnimatedValue();
				// Stops the fade once the selection is gone, such as after a removal during the
				// delay.
				if (finished || selectedItem == null) {
					if (animatorSet != null) {
						animatorSet.cancel();
						animatorSet = null;
					}
					finished = true;
				}
				else {
					int alpha = (int)(amount * 255);
					selectedItem.setAlpha(alpha);
					invalidate();
				}
			}
		}
		
		FadeListener listener = new FadeListener();
		valueAnimator.addUpdateListener(listener);
		valueAnimator.addListener(listener);
		
		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(valueAnimator);
		postDelayed(hideRunnable, 1800);
	}
	
	/**
	 * Deselects only when a fade set existed. With immediately false the alpha is restored and the
	 * selection kept; with true the item is also deselected.
	 */
	private void stopFade(boolean immediately) {
		removeCallbacks(hideRunnable);
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet = null;
			
			deselect(immediately);
		}
	}

	private void deselect(boolean immediately) {
		if (selectedItem != null) {
			selectedItem.setAlpha(255);

			JewelryItem originItem = selectedItem;
			if (immediately) {
				selectedItem.setSelected(false);
				selectedItem = null;
			}
			notifyHighlightChanged(originItem, selectedItem);
			invalidate();
		}
	}

	/* listener to notify any highlight changes */
	private void notifyHighlightChanged(JewelryItem previousSelected, JewelryItem currentSelected) {
		if (highlightListener == null)
			return;
		
		boolean notify = (previousSelected == null && currentSelected != null)
						 || (previousSelected != null && currentSelected == null);
		if (notify) {
			highlightListener.onHighlightChanged(currentSelected != null);
		}
	}
	
	private OnHighlightChangedListener highlightListener = null;
	public interface OnHighlightChangedListener {
		void onHighlightChanged(boolean highlighted);
	}
	public void setOnHighlightChangedListener(OnHighlightChangedListener listener) {
		highlightListener = listener;
	}
	
	/* template data. */
	public List<JewelryItemState> getJewelryStates(float baseWidth, float baseHeight) {
		List<JewelryItemState> dataList = new ArrayList<JewelryItemState>();
		for (JewelryItem item : jewelryItems) {
			dataList.add(item.createState(baseWidth, baseHeight));
		}
		
		return dataList;
	}
	
	/**
	 * Replaces all items. Pairing is done by JewelryParser; loading stops once the cap is hit, and
	 * applyState overrides the centred placement from addJewelry.
	 */
	public void loadJewelries(List<JewelryItemState> templates,
					     Map<String, JewelryItem2> jewelryTemplates,
					     float baseWidth,
					     float baseHeight,
					     LightReflectionType reflectionType) {
		clearJewelries();
		
		List<Pair<JewelryItem2, JewelryItemState>> pairs = JewelryParser.pairItems(templates, jewelryTemplates);
		for (Pair<JewelryItem2, JewelryItemState> pair : pairs) {
			if (!addJewelry(pair.first, false, baseWidth, reflectionType))
				break;
			
			JewelryItem jewel = jewelryItems.get(jewelryItems.size() - 1);
			jewel.applyState(pair.second, baseWidth, baseHeight);
		}
		
		invalidate();
	}

	public void setRenderView(boolean use) {
		if (renderView != use) {
			renderView = use;
			invalidate();
		}
	}

	/* render the jewelry stickers to the final image */
	public static void renderToBitmap(Bitmap target, List<Pair<JewelryItem2, JewelryItemState>> templates, LightReflectionType reflectionType) {
		// sometimes the given bitmap has been recycled or damaged.
		if (!Bitmaps.isUsable(target))
			return;
		
		Canvas canvas = new Canvas();
		List<JewelryItem> temporaryList = new ArrayList<JewelryItem>();
		float targetWidth = target.getWidth();
		for (Pair<JewelryItem2, JewelryItemState> pair : templates) {
			JewelryItem item = new JewelryItem(null, null, pair.first, targetWidth, reflectionType);
			item.applyState(pair.second, target.getWidth(), target.getHeight());
			temporaryList.add(item);
		}
		
		canvas.setBitmap(target);
		for (JewelryItem item: temporaryList)
			item.draw(canvas);
		canvas.setBitmap(null);
	}

	/**
	 * Also invalidates the overlay, since in pan-zoom mode the items are drawn through it.
	 */
	@Override public void invalidate() {
		super.invalidate();
		
		// also refresh the overlay drawable
		if (drawable != null)
			drawable.invalidateSelf();
	}

	/* overlay drawable for the pan-zoom view */
	private JewelryDrawable drawable = null;
	/**
	 * Draws the items inside a pan-zoom view and feeds its touches back to the view, shifted by
	 * offsetX and offsetY.
	 */
	private class JewelryDrawable extends BaseImageView.OverlayDrawable implements PanZoomView.TouchEventHandler {
		private final float offsetX;
		private final float offsetY;
		private final float bottomInset;
		private final Rect viewBounds = new Rect();
		
		public JewelryDrawable(float offsetX, float offsetY, float bottomInset) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.bottomInset = bottomInset;
		}
		
		/**
		 * Example: bounds 1080x1920, zero offsets, margin 30 and bottomInset 200 give a content
		 * rectangle of 30, 30, 1050, 1690. sort keeps it valid when the insets exceed the size.
		 */
		private void onBoundsChange(Rect bounds) {
			clipRect.set(bounds);
			clipRect.offset(-offsetX, -offsetY);
			contentRect.set(
							clipRect.left + bubbleMargin,
							clipRect.top + bubbleMargin,
							clipRect.right - bubbleMargin,
							clipRect.bottom - bubbleMargin - bottomInset
							);
			contentRect.sort();
		}
		
		@Override
		public void draw(Canvas canvas, BaseImageView.ViewState viewInfo) {
			// The bounds follow the size of the view the overlay draws on.
			if (viewBounds.right != canvas.getWidth() || viewBounds.bottom != canvas.getHeight()) {
				viewBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
				onBoundsChange(viewBounds);
			}
			// in render-view mode the view draws the items itself
			if (renderView)
				return;
			
			canvas.save();
			canvas.translate(offsetX, offsetY);
			drawItems(canvas);
			canvas.restore();
		}

		@Override public boolean onTouch(View view, MotionEvent motionEvent, MotionEvent imageEvent, BaseImageView.ViewState viewInfo) {
			// Works on a copy, because the location is changed and the copy is recycled
			// afterwards, so the caller's event is left unchanged. Every event is reported as
			// consumed.
			imageEvent = MotionEvent.obtain(imageEvent);
			imageEvent.setLocation(
	            imageEvent.getX() - this.offsetX,
	            imageEvent.getY() - this.offsetY
	        );
			
			JewelryView.this.onTouch(JewelryView.this, imageEvent);
			imageEvent.recycle();
			return true;
		}
	}
	
	/**
	 * Built once; later calls return the same drawable and ignore new arguments.
	 */
	public BaseImageView.OverlayDrawable createDrawable(float offsetX, float offsetY, float bottomInset) {
		if (drawable == null)
			drawable = new JewelryDrawable(offsetX, offsetY, bottomInset);
		
		return drawable;
	}
	
	/* jewelry changed notifier */
	private boolean changed = false;
	
	void markChanged() {
		changed = true;
	}
	
	/**
	 * Notifies only after markChanged, and clears the flag even when no listener is set.
	 */
	void notifyJewelryChanged() {
		if (jewelryChangedListener != null && changed)
			jewelryChangedListener.onChanged();
		
		changed = false;
	}
	
	public interface OnJewelryChangedListener {
		void onChanged();
	}
	private OnJewelryChangedListener jewelryChangedListener = null;
	public void setOnJewelryChangedListener(OnJewelryChangedListener listener) {
		jewelryChangedListener = listener;
	}
}
