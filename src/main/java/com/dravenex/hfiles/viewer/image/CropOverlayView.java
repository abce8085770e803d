/*
 * Draws an adjustable crop rectangle over the part of the view covered by an image, and lets touch
 * drag its edges, its corners or the whole rectangle. imageBounds and cropRect share view
 * coordinates, and while imageBounds is empty, drawing, touch, reset and aspect changes do
 * nothing. Changes keep cropRect inside imageBounds and, when aspectRatio is set, at that
 * width-to-height ratio. After each change the crop is turned into fractions of imageBounds, then
 * into a pixel size of imageWidth by imageHeight, which goes to the CropSizeListener.
 */
package com.dravenex.hfiles.viewer.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CropSizeListener;
import unnamed.DragHandle;
import unnamed.HFilesUtil;

public final class CropOverlayView extends View {
   /**
    * Area in view coordinates that the crop may cover; while it is empty, the view draws and
    * handles no crop.
    */
   public final RectF imageBounds;
   /**
    * Current crop, in the same view coordinates as imageBounds.
    */
   public final RectF cropRect;
   public final Paint overlayPaint;
   public final Paint borderPaint;
   public final Paint gridPaint;
   public final Paint cornerPaint;
   /**
    * Handle chosen on ACTION_DOWN and used by each following move; it is reset to NONE on up or
    * cancel.
    */
   public DragHandle dragHandle;
   /**
    * Distance in pixels, 26 dp, within which a touch still grabs an edge.
    */
   public final float touchTolerance;
   /**
    * Smallest width and height in pixels, 48 dp, that a resize clamps to.
    */
   public final float minCropSize;
   public final float cornerLength;
   /**
    * Last touch position. Moves are applied as the difference from it, so it is refreshed on each
    * down and move.
    */
   public float lastX;
   public float lastY;
   /**
    * Required width divided by height, or null for a free crop.
    */
   public Float aspectRatio;
   /**
    * Pixel width of the image; notifyCropRectChanged stays silent until this and imageHeight are
    * positive.
    */
   public int imageWidth;
   public int imageHeight;
   public CropSizeListener onCropRectChanged;

   /**
    * Converts density-independent pixels using the display density; at density 2, 48 dp gives 96
    * px.
    */
   public final float dpToPx(float dp) {
      return dp * this.getResources().getDisplayMetrics().density;
   }

   /**
    * Refits cropRect to the given ratio around its current center, keeping its width unless the
    * result would not fit in imageBounds.
    */
   public final void clampCropRectToAspect(float aspect) {
      RectF bounds = this.imageBounds;
      if (!bounds.isEmpty()) {
         RectF rect = this.cropRect;
         float centerX = rect.centerX();
         float centerY = rect.centerY();
         float width = rect.width();
         // Height follows from width; for example, width 800 at ratio 2 gives height 400.
         float height = width / aspect;
         float adjW;
         float adjH;
         // If it is too tall, use the full bounds height and derive the width. With bounds 1000 by
         // 500 and ratio 1, an 800-wide crop becomes 500 by 500.
         if (height > bounds.height()) {
            adjH = bounds.height();
            adjW = adjH * aspect;
         } else {
            adjH = height;
            adjW = width;
         }

         // A derived width can still exceed the bounds, so shrink it to the bounds width as well,
         // keeping the ratio.
         if (adjW > bounds.width()) {
            adjW = bounds.width();
            adjH = adjW / aspect;
         }

         float halfW = adjW / 2.0F;
         float halfH = adjH / 2.0F;
         float l = centerX - halfW;
         float t = centerY - halfH;
         float r = centerX + halfW;
         float b = centerY + halfH;
         float offX;
         // The rect is now no larger than the bounds, so it is only shifted, not resized; bounds
         // right 1000 and r 1100 shift it left by 100. A shift on one side cannot push the other
         // side out.
         if (l < bounds.left) {
            offX = bounds.left - l;
            l = bounds.left;
            r += offX;
         }

         if (r > bounds.right) {
            offX = r - bounds.right;
            r = bounds.right;
            l -= offX;
         }

         if (t < bounds.top) {
            offX = bounds.top - t;
            t = bounds.top;
            b += offX;
         }

         if (b > bounds.bottom) {
            offX = b - bounds.bottom;
            b = bounds.bottom;
            t -= offX;
         }

         rect.set(l, t, r, b);
      }
   }

   /**
    * Reports the crop size in image pixels; normalized width 0.5 of a 3001-pixel-wide image gives
    * 1500 after truncation.
    */
   public final void notifyCropRectChanged() {
      if (this.imageWidth > 0 && this.imageHeight > 0) {
         RectF original = this.imageBounds;
         if (!original.isEmpty()) {
            RectF normalized = this.getNormalizedCropRect();
            int width = (int)(normalized.width() * this.imageWidth);
            // A sliver that truncates to 0 is reported as 1 pixel, so no reported side is zero.
            if (width < 1) {
               width = 1;
            }

            int height = (int)(normalized.height() * this.imageHeight);
            if (height < 1) {
               height = 1;
            }

            // With no listener set, the computed size is discarded.
            CropSizeListener listener = this.onCropRectChanged;
            if (listener != null) {
               listener.onCropSizeChanged(width, height);
            }

         }
      }
   }

   /**
    * Sets the crop to the image area minus 8% on every side, then applies any aspect ratio,
    * redraws and reports the new size.
    */
   public final void resetCropRect() {
      RectF bounds = this.imageBounds;
      if (!bounds.isEmpty()) {
         // With bounds 0,0,1000,500 the insets are 80 and 40, which gives 80,40,920,460.
         float insetX = bounds.width() * 0.08F;
         float insetY = bounds.height() * 0.08F;
         float l = bounds.left + insetX;
         float t = bounds.top + insetY;
         float r = bounds.right - insetX;
         float b = bounds.bottom - insetY;
         this.cropRect.set(l, t, r, b);
         Float aspectRatio = this.aspectRatio;
         if (aspectRatio != null) {
            float a = aspectRatio;
            this.clampCropRectToAspect(a);
         }

         this.invalidate();
         this.notifyCropRectChanged();
      }
   }

   /**
    * Stores the ratio even while the bounds are empty. Setting null leaves the current rect
    * unchanged and sends no update.
    */
   public final void setAspectRatio(Float ratio) {
      this.aspectRatio = ratio;
      RectF original = this.imageBounds;
      if (!original.isEmpty() && ratio != null) {
         float value = ratio;
         this.clampCropRectToAspect(value);
         this.invalidate();
         this.notifyCropRectChanged();
      }
   }

   /**
    * Returns the crop as fractions of imageBounds, each clamped to 0..1, or the whole image
    * 0,0,1,1 when the bounds are empty.
    */
   public final RectF getNormalizedCropRect() {
      RectF bounds = this.imageBounds;
      if (!bounds.isEmpty() && !(bounds.width() <= 0.0F) && !(bounds.height() <= 0.0F)) {
         RectF rect = this.cropRect;
         // For example, bounds left 100 and width 1000 with crop left 350 give 0.25.
         float left = HFilesUtil.clampFloat((rect.left - bounds.left) / bounds.width(), 0.0F, 1.0F);
         float top = HFilesUtil.clampFloat((rect.top - bounds.top) / bounds.height(), 0.0F, 1.0F);
         float right = HFilesUtil.clampFloat((rect.right - bounds.left) / bounds.width(), 0.0F, 1.0F);
         float bottom = HFilesUtil.clampFloat((rect.bottom - bounds.top) / bounds.height(), 0.0F, 1.0F);
         return new RectF(left, top, right, bottom);
      } else {
         return new RectF(0.0F, 0.0F, 1.0F, 1.0F);
      }
   }

   public final CropSizeListener getOnCropRectChanged() {
      return this.onCropRectChanged;
   }

   public final void setOnCropRectChanged(CropSizeListener listener) {
      this.onCropRectChanged = listener;
   }

   @Override public final void onDraw(Canvas canvas) {
      canvas.getClass();
      super.onDraw(canvas);
      RectF original = this.imageBounds;
      if (!original.isEmpty()) {
         RectF rect = this.cropRect;
         if (!rect.isEmpty()) {
            // Four dimming bands: full width above and below the crop, and left and right strips
            // only between its top and bottom, so no area is darkened twice.
            canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), this.cropRect.top, this.overlayPaint);
            canvas.drawRect(0.0F, this.cropRect.bottom, (float)this.getWidth(), (float)this.getHeight(), this.overlayPaint);
            canvas.drawRect(0.0F, this.cropRect.top, this.cropRect.left, this.cropRect.bottom, this.overlayPaint);
            canvas.drawRect(this.cropRect.right, this.cropRect.top, (float)this.getWidth(), this.cropRect.bottom, this.overlayPaint);
            float thirdW = this.cropRect.width() / 3.0F;
            float thirdH = this.cropRect.height() / 3.0F;

            // With i at 1 and 2, lines fall at one and two thirds of the width and height.
            for(int i = 1; i < 3; ++i) {
               canvas.drawLine(this.cropRect.left + thirdW * (float)i, this.cropRect.top, this.cropRect.left + thirdW * (float)i, this.cropRect.bottom, this.gridPaint);
               canvas.drawLine(this.cropRect.left, this.cropRect.top + thirdH * (float)i, this.cropRect.right, this.cropRect.top + thirdH * (float)i, this.gridPaint);
            }

            canvas.drawRect(this.cropRect, this.borderPaint);
            float left = this.cropRect.left;
            float top = this.cropRect.top;
            float right = this.cropRect.right;
            float bottom = this.cropRect.bottom;
            // Corner arms are at most 40% of the shorter side so opposite arms never meet; a 30 px
            // tall crop limits them to 12 px.
            float factor = 0.4F;
            float minSide = Math.min(this.cropRect.width(), this.cropRect.height()) * factor;
            float len = Math.min(this.cornerLength, minSide);
            canvas.drawLine(left, top, left + len, top, this.cornerPaint);
            canvas.drawLine(left, top, left, top + len, this.cornerPaint);
            canvas.drawLine(right - len, top, right, top, this.cornerPaint);
            canvas.drawLine(right, top, right, top + len, this.cornerPaint);
            canvas.drawLine(left, bottom - len, left, bottom, this.cornerPaint);
            canvas.drawLine(left, bottom, left + len, bottom, this.cornerPaint);
            canvas.drawLine(right - len, bottom, right, bottom, this.cornerPaint);
            canvas.drawLine(right, bottom - len, right, bottom, this.cornerPaint);
         }
      }
   }

   /**
    * Returns false while the bounds are empty, so the touch is not consumed.
    */
   @Override public final boolean onTouchEvent(MotionEvent event) {
      event.getClass();
      RectF bounds = this.imageBounds;
      if (bounds.isEmpty()) {
         return false;
      } else {
         float x = event.getX();
         float y = event.getY();
         int action = event.getActionMasked();
         DragHandle hit;
         RectF rect;
         boolean onRight;
         boolean onTop;
         boolean onLeft;
         switch (action) {
            // On ACTION_DOWN, corners are tested before edges and edges before the interior, so a
            // touch near a corner grabs the corner. An edge counts only between its two ends.
            case 0:
               rect = this.cropRect;
               onLeft = Math.abs(x - rect.left) <= this.touchTolerance;
               onRight = Math.abs(x - rect.right) <= this.touchTolerance;
               onTop = Math.abs(y - rect.top) <= this.touchTolerance;
               boolean onBottom = Math.abs(y - rect.bottom) <= this.touchTolerance;
               if (onLeft && onTop) {
                  hit = DragHandle.TOP_LEFT;
               } else if (onRight && onTop) {
                  hit = DragHandle.TOP_RIGHT;
               } else if (onLeft && onBottom) {
                  hit = DragHandle.BOTTOM_LEFT;
               } else if (onRight && onBottom) {
                  hit = DragHandle.BOTTOM_RIGHT;
               } else if (onLeft && y >= rect.top && y <= rect.bottom) {
                  hit = DragHandle.LEFT;
               } else if (onRight && y >= rect.top && y <= rect.bottom) {
                  hit = DragHandle.RIGHT;
               } else if (onTop && x >= rect.left && x <= rect.right) {
                  hit = DragHandle.TOP;
               } else if (onBottom && x >= rect.left && x <= rect.right) {
                  hit = DragHandle.BOTTOM;
               } else if (rect.contains(x, y)) {
                  hit = DragHandle.MOVE;
               } else {
                  hit = DragHandle.NONE;
               }

               this.dragHandle = hit;
               this.lastX = x;
               this.lastY = y;
               // Returning false when nothing was hit means this view gets no further events of
               // the gesture.
               return hit != DragHandle.NONE;
            // ACTION_UP and ACTION_CANCEL end the drag.
            case 1:
            case 3:
               this.dragHandle = DragHandle.NONE;
               return true;
            // On ACTION_MOVE, the movement since the last event is applied to the chosen handle.
            case 2:
               if (this.dragHandle == DragHandle.NONE) {
                  return false;
               }
               float dx = x - this.lastX;
               float dy = y - this.lastY;
               this.lastX = x;
               this.lastY = y;
               if (this.dragHandle == DragHandle.MOVE) {
                  // Moving the whole rect limits each delta to the gap between crop and bounds;
                  // with crop left 10, bounds left 0 and dx -30, it moves only 10 to the left.
                  this.cropRect.offset(HFilesUtil.clampFloat(dx, bounds.left - this.cropRect.left, bounds.right - this.cropRect.right), HFilesUtil.clampFloat(dy, bounds.top - this.cropRect.top, bounds.bottom - this.cropRect.bottom));
               } else {
                  Float aspect = this.aspectRatio;
                  float l = this.cropRect.left;
                  float t = this.cropRect.top;
                  float r = this.cropRect.right;
                  float b = this.cropRect.bottom;
                  // Each handle moves only its own edges; MOVE and NONE never reach this switch.
                  switch (this.dragHandle) {
                     case TOP_LEFT:
                        l += dx;
                        t += dy;
                        break;
                     case TOP:
                        t += dy;
                        break;
                     case TOP_RIGHT:
                        r += dx;
                        t += dy;
                        break;
                     case RIGHT:
                        r += dx;
                        break;
                     case BOTTOM_RIGHT:
                        r += dx;
                        b += dy;
                        break;
                     case BOTTOM:
                        b += dy;
                        break;
                     case BOTTOM_LEFT:
                        l += dx;
                        b += dy;
                        break;
                     case LEFT:
                        l += dx;
                  }

                  // Clamping order matters. Left is clamped against the old right, then right
                  // against the new left, so the width stays at least minCropSize; top and bottom
                  // follow the same pattern.
                  l = HFilesUtil.clampFloat(l, bounds.left, r - this.minCropSize);
                  r = HFilesUtil.clampFloat(r, l + this.minCropSize, bounds.right);
                  t = HFilesUtil.clampFloat(t, bounds.top, b - this.minCropSize);
                  b = HFilesUtil.clampFloat(b, t + this.minCropSize, bounds.bottom);
                  if (aspect != null) {
                     switch (this.dragHandle) {
                        case TOP_LEFT:
                        case TOP_RIGHT:
                        case BOTTOM_LEFT:
                        case BOTTOM_RIGHT:
                        case LEFT:
                        case RIGHT: {
                           // Corner and side handles keep the width and derive the height. Top
                           // corners move the top with the bottom fixed, and the others move the
                           // bottom with the top fixed.
                           float aspectH = (r - l) / aspect;
                           float newW;
                           if (this.dragHandle != DragHandle.TOP_LEFT && this.dragHandle != DragHandle.TOP_RIGHT) {
                              float newB = t + aspectH;
                              // If the derived edge leaves the bounds or the height drops below
                              // minCropSize, the height is kept and the width derived. Left
                              // corners then move the left edge, the others the right edge; for
                              // example, ratio 2 with top 0 and bottom 150 gives width 300.
                              if (newB <= bounds.bottom && aspectH >= this.minCropSize) {
                                 b = newB;
                                 break;
                              }

                              newW = aspect * (b - t);
                              if (this.dragHandle == DragHandle.BOTTOM_LEFT) {
                                 l = r - newW;
                                 break;
                              }
                           } else {
                              float newT = b - aspectH;
                              if (newT >= bounds.top && aspectH >= this.minCropSize) {
                                 t = newT;
                                 break;
                              }

                              newW = aspect * (b - t);
                              if (this.dragHandle == DragHandle.TOP_LEFT) {
                                 l = r - newW;
                                 break;
                              }
                           }

                           r = l + newW;
                           break;
                        }
                        case TOP:
                        case BOTTOM: {
                           // Top and bottom handles keep the height and set the width to the right
                           // of a fixed left edge. If that does not fit, they keep the width and
                           // move the dragged edge to match the ratio.
                           float aspectW = aspect * (b - t);
                           float newR = l + aspectW;
                           if (newR <= bounds.right && aspectW >= this.minCropSize) {
                              r = newR;
                              break;
                           }

                           float aspectH = (r - l) / aspect;
                           if (this.dragHandle == DragHandle.TOP) {
                              t = b - aspectH;
                              break;
                           }

                           b = t + aspectH;
                           break;
                        }
                        default:
                           break;
                     }
                  }

                  // Derived edges are not range-checked in every branch, so each edge is limited
                  // to the bounds once more.
                  this.cropRect.set(Math.max(bounds.left, l), Math.max(bounds.top, t), Math.min(bounds.right, r), Math.min(bounds.bottom, b));
               }

               // Redraws and reports on every move event, including whole-rect moves.
               this.invalidate();
               this.notifyCropRectChanged();
               return true;
            default:
               // Other actions, such as extra pointers, fall back to View's handling.
               return super.onTouchEvent(event);
         }
      }
   }

   // Bit 2 of defaultMask means attrs was not given and is replaced by null.
   public CropOverlayView(Context context, AttributeSet attrs, int defaultMask) {
      super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
      this.imageBounds = new RectF();
      this.cropRect = new RectF();
      // Flag 1 turns on anti-aliasing for each paint.
      Paint overlay = new Paint(1);
      overlay.setColor(-1442840576);
      overlay.setStyle(Paint.Style.FILL);
      this.overlayPaint = overlay;
      Paint border = new Paint(1);
      border.setColor(-1);
      Paint.Style stroke = Paint.Style.STROKE;
      border.setStyle(stroke);
      // Stroke widths are 2 dp for the border, 1 dp for the grid and 4 dp for the round-capped
      // corner arms.
      border.setStrokeWidth(this.dpToPx(2.0F));
      this.borderPaint = border;
      Paint grid = new Paint(1);
      grid.setColor(2013265919);
      grid.setStyle(stroke);
      grid.setStrokeWidth(this.dpToPx(1.0F));
      this.gridPaint = grid;
      Paint corner = new Paint(1);
      corner.setColor(-1);
      corner.setStyle(stroke);
      corner.setStrokeWidth(this.dpToPx(4.0F));
      corner.setStrokeCap(Paint.Cap.ROUND);
      this.cornerPaint = corner;
      // No drag is in progress until the first ACTION_DOWN hits the crop.
      this.dragHandle = DragHandle.NONE;
      this.touchTolerance = this.dpToPx(26.0F);
      this.minCropSize = this.dpToPx(48.0F);
      this.cornerLength = this.dpToPx(18.0F);
   }

   public CropOverlayView(Context context, AttributeSet attrs) {
      // 4 & 2 is 0, so the given attrs reach the View constructor.
      this(context, attrs, 4);
   }

   public CropOverlayView(Context context) {
      // 6 & 2 is nonzero, so attrs is passed as null.
      this(context, null, 6);
   }
}
