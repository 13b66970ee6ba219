/*
 * A GridView that lets the user reorder items by long-pressing one and dragging an enlarged
 * floating snapshot of it. The long-press listener takes the item's bitmap and adds it as an
 * overlay window, centred on the last ACTION_DOWN point. It then has the adapter hide the original
 * cell. onTouchEvent moves the overlay on each ACTION_MOVE and asks the adapter to swap whenever
 * the finger enters a new valid position, and ACTION_UP removes the overlay and unhides the cell.
 * The overlay's tag records whether it is attached, and the adapter must be a GridViewAdapter,
 * since it is cast to one.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

/*
 * 自定义GridView，重写onTouchEvent，实现拖动效果
 * 设置长按事件，产生拖动窗口，重写onTouchEvent事件，实现窗口拖动及交换
 */
public class DragGridView extends GridView {

	private boolean isViewOnDrag = false;// 标记变量，表示当前item view是否处于可拖动状态
	private static final float AMP_FACTOR = 1.2f;// 拖动中的item view对应的bitmap的放大比例
	private ImageView dragImageView;// 拖动窗口view
	private WindowManager windowManager;// 拖动窗口view管理器
	private WindowManager.LayoutParams dragImageViewParams;// 拖动view的参数变量
	private int preDraggedOverPositon = AdapterView.INVALID_POSITION;// 当前拖过的那个item view的索引值
	private static final String LOG_TAG = "DragGridView";// 用于输入log
	private int downRawX;// 手指与屏幕左边界的距离
	private int downRawY;// 手指与屏幕上围边界的距离
	private static final int DRAG_IMG_SHOW = 1;
	private static final int DRAG_IMG_NOT_SHOW = 0;
	/**
	 * Set by setCount. Positions from totalCount-1 upward can be neither dragged nor dropped on.
	 * While it is 0, no long press starts a drag.
	 */
	private int totalCount;

	// 设置item长按事件，使得在长按事件触发后产生可以拖动的item view
	private  AdapterView.OnItemLongClickListener onLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Example: with totalCount 6, positions 0 to 4 can be dragged and position 5 cannot.
			if(position<totalCount-1){
			preDraggedOverPositon = position;
			// Stops the parent from taking over the move events while the drag runs.
			getParent().requestDisallowInterceptTouchEvent(true);
			// The old cache is dropped first so the snapshot shows the item's current contents.
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(true);
			Bitmap dragBitmap = Bitmap.createBitmap(view.getDrawingCache());

			// 重置拖动view的参数
			dragImageViewParams.gravity = Gravity.TOP | Gravity.LEFT;
			// Scales the snapshot by AMP_FACTOR: a 100x80 item gives a 120x96 overlay.
			dragImageViewParams.width = (int) (AMP_FACTOR * dragBitmap
					.getWidth());
			dragImageViewParams.height = (int) (AMP_FACTOR * dragBitmap
					.getHeight());
			// Centres the overlay under the finger. With downRawX 300 and width 120, x = 300 - 60
			// = 240.
			dragImageViewParams.x = downRawX - dragImageViewParams.width / 2;
			dragImageViewParams.y = downRawY - dragImageViewParams.height / 2;

			// FLAG_NOT_TOUCHABLE lets touches pass through the overlay, so the grid keeps
			// receiving the move and up events.
			dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			dragImageViewParams.format = PixelFormat.TRANSLUCENT;
			dragImageViewParams.windowAnimations = 0;

			// 产生可拖动的view
			if (((Integer) dragImageView.getTag()).intValue() == DRAG_IMG_SHOW) {
				windowManager.removeView(dragImageView);
				dragImageView.setTag(DRAG_IMG_NOT_SHOW);
			}
			dragImageView.setImageBitmap(dragBitmap);
			windowManager.addView(dragImageView, dragImageViewParams);
			dragImageView.setTag(DRAG_IMG_SHOW);
			isViewOnDrag = true;
			((GridViewAdapter) getAdapter()).hideView(position);
			// Returning true consumes the long press, so no item click follows.
			return true;
			}
			return false;
		}
	};

	public DragGridView(Context context) {
		super(context);
		initView();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * The overlay's tag is set to DRAG_IMG_NOT_SHOW here because the listener casts the tag to
	 * Integer, and a null tag would fail.
	 */
	public void initView() {
		setOnItemLongClickListener(onLongClickListener);
		dragImageView = new ImageView(getContext());
		dragImageView.setTag(DRAG_IMG_NOT_SHOW);
		dragImageViewParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) (getContext()
				.getSystemService(android.content.Context.WINDOW_SERVICE));
	}
	
	public void setCount(int count){
		this.totalCount = count;
	}

	@Override // 重写该方法，实现相应拖动效果
	public boolean onTouchEvent(MotionEvent event) {
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Screen-relative coordinates are kept because the overlay window is positioned in
			// screen space; the long press that fires later reads them.
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
		}
		// 在drag操作过程中的处理
		else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				&& isViewOnDrag) {
			Log.i(LOG_TAG,  event.getRawX() + " " + event.getRawY());
			// Recentres the overlay on the finger using the overlay's actual size.
			dragImageViewParams.x = (int) (event.getRawX() - dragImageView
					.getWidth() / 2);
			dragImageViewParams.y = (int) (event.getRawY() - dragImageView
					.getHeight() / 2);
			windowManager.updateViewLayout(dragImageView, dragImageViewParams);

			// 获取当前item view的索引值
			int currDraggedPosition = pointToPosition((int) event.getX(),
					(int) event.getY());
			
			// Swaps only onto a real cell below the last position that differs from the one last
			// swapped; updating preDraggedOverPositon makes the next swap start from where the
			// item now sits.
			if (currDraggedPosition != AdapterView.INVALID_POSITION
					&& currDraggedPosition < totalCount - 1
					&& currDraggedPosition != preDraggedOverPositon) {
				((GridViewAdapter) getAdapter()).swapView(
						preDraggedOverPositon, currDraggedPosition);
				preDraggedOverPositon = currDraggedPosition;
			}
		}
		// 在drop操作中的处理，仅仅隐藏拖动窗口，并未实现数据交换
		else if ((event.getAction() == MotionEvent.ACTION_UP)
				&& isViewOnDrag) {
			((GridViewAdapter) getAdapter()).showHideView();
			// The tag check keeps an overlay that is not attached from being removed.
			if (((Integer) dragImageView.getTag()).intValue() == DRAG_IMG_SHOW) {
				windowManager.removeView(dragImageView);
				dragImageView.setTag(DRAG_IMG_NOT_SHOW);
			}
			isViewOnDrag = false;
		}
		// Every event still reaches GridView, which is what detects the long press and handles
		// normal scrolling.
		return super.onTouchEvent(event);
	}

	// 重写的该方法，使得GridView的item view全部显示出来
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. Measuring AT_MOST
		// that height makes the grid lay out all its rows instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
