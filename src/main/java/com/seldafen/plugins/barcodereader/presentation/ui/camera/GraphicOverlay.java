package com.seldafen.plugins.barcodereader.presentation.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Draws graphics over a camera preview, mapping preview coordinates to view coordinates. The
 * graphic set and camera info are only touched under lock. postInvalidate lets callers run off the
 * UI thread.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
  private final Object lock = new Object();
  private int previewWidth;
  private float widthScaleFactor = 1.0f;
  private int previewHeight;
  private float heightScaleFactor = 1.0f;
  // 1 means the preview is mirrored horizontally
  private int cameraFacing = 0;
  /**
   * Adding a graphic that is already present does nothing, and draw order is unspecified.
   */
  private Set<T> graphics = new HashSet<>();

  public static abstract class Graphic {
    private GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }

    /**
     * Draws the graphic on the supplied canvas. Drawing should use the following methods to
     * convert to view coordinates for the graphics that are drawn:
     * 
     * <ol>
     * <li><code>Graphic.scaleX(float)</code> and <code>Graphic.scaleY(float)</code> adjust the size
     * of the supplied value from the preview scale to the view scale.</li>
     * <li><code>Graphic.translateX(float)</code> and <code>Graphic.translateY(float)</code> adjust
     * the coordinate from the preview's coordinate system to the view coordinate system.</li>
     * </ol>
     *
     * @param canvas drawing canvas
     */
    public abstract void draw(Canvas canvas);

    /**
     * Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
     *
     * @param horizontal value
     */
    public float scaleX(float horizontal) {
      return horizontal * overlay.widthScaleFactor;
    }

    /**
     * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
     *
     * @param vertical value
     */
    public float scaleY(float vertical) {
      return vertical * overlay.heightScaleFactor;
    }

    /**
     * Adjusts the x coordinate from the preview's coordinate system to the view coordinate system.
     */
    public float translateX(float x) {
      if (overlay.cameraFacing == 1) {
        // Mirrored preview: x is measured from the right edge. With a view width of 1080, a scale
        // of 1.5 and x = 100, the result is 1080 - 150 = 930.
        return overlay.getWidth() - scaleX(x);
      } else {
        return scaleX(x);
      }
    }

    /**
     * Adjusts the y coordinate from the preview's coordinate system to the view coordinate system.
     */
    public float translateY(float y) {
      return scaleY(y);
    }

    public void update() {
      overlay.postInvalidate();
    }
  }

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Removes all graphics from the overlay.
   */
  public void clearGraphics() {
    // The redraw is requested after the lock is released.
    synchronized (lock) {
      graphics.clear();
    }
    postInvalidate();
  }

  /**
   * Adds a graphic to the overlay.
   */
  public void addGraphic(T graphic) {
    synchronized (lock) {
      graphics.add(graphic);
    }
    postInvalidate();
  }

  /**
   * Removes a graphic from the overlay.
   */
  public void removeGraphic(T graphic) {
    synchronized (lock) {
      graphics.remove(graphic);
    }
    postInvalidate();
  }

  /**
   * Sets the camera attributes for size and facing direction, which informs how to transform image
   * coordinates later.
   */
  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    synchronized (lock) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.cameraFacing = facing;
    }
    postInvalidate();
  }

  /**
   * Returns a list of graphics that are currently in the overlay.
   */
  public List<T> getGraphics() {
    synchronized (lock) {
      // Returns a copy, so callers can iterate without holding the lock.
      return new Vector<T>(graphics);
    }
  }

  /**
   * Draws the overlay with its associated graphic objects.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    synchronized (lock) {
      // Until a nonzero preview size is set, the factors keep their last value (initially 1.0).
      // Canvas 1080 / preview 720 gives 1.5.
      if ((previewWidth != 0) && (previewHeight != 0)) {
        widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
        heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
      }

      // Iterated under the lock, so draw() must not add or remove graphics.
      for (Graphic graphic : graphics) {
        graphic.draw(canvas);
      }
    }
  }

  /**
   * Read without the lock. Returns the value computed by the most recent onDraw.
   */
  public float getHeightScaleFactor() {
    return heightScaleFactor;
  }

  public float getWidthScaleFactor() {
    return widthScaleFactor;
  }
}
