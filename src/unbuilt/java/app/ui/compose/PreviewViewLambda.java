/*
 * Stores 23 values, several of them State or MutableState holders, and acts as a one-argument
 * function. It takes a PreviewView, passes it after all the stored values to
 * AcquiringRoute.bindPreviewView, and returns that call's result. The constructor and invoke use
 * the same order, so each stored field lines up with one bindPreviewView parameter by position.
 */
package app.ui.compose;

import androidx.camera.view.PreviewView;

import display.DisplayDensity;

import gesture.AlignmentOptions;
import gesture.BorderOptions;
import gesture.CatalogModel;
import gesture.ColorOptions;
import gesture.ExtraOptions;
import gesture.OrderAvailability;
import gesture.OverflowOptions;
import gesture.ScreenState;
import gesture.TypographyOptions;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Holds the arguments of one AcquiringRoute.bindPreviewView call and supplies the PreviewView when
 * invoked.
 */
public final class PreviewViewLambda implements Function1 {
   /**
    * Several field names do not match what their types suggest: maxLines holds a float, lineHeight
    * an AlignmentOptions and shape a ScreenState. Position in the constructor and in invoke
    * decides which bindPreviewView parameter each value fills.
    */
   public final State state;
   public final CatalogModel layout;
   public final OverflowOptions overflow;
   public final ColorOptions colors;
   public final ScreenState shape;
   public final OrderAvailability typography;
   public final TypographyOptions alignment;
   public final boolean singleLine;
   public final ExtraOptions extraOptions;
   public final boolean softWrap;
   public final AlignmentOptions lineHeight;
   public final float maxLines;
   public final BorderOptions border;
   public final boolean enabled;
   public final int startIndex;
   public final DisplayDensity density;
   /**
    * The State and MutableState holders are kept as objects, not as their contents, so changes
    * made to them after construction are visible to bindPreviewView.
    */
   public final MutableState onChange;
   public final MutableState onFocus;
   public final boolean readOnly;
   /**
    * onClick is a Function1 stored like the state holders; invoke forwards it without calling it.
    */
   public final Function1 onClick;
   public final State minSize;
   public final State maxSize;
   public final MutableState content;

   /**
    * Each argument is stored unchanged in a final field.
    */
   public PreviewViewLambda(State state, CatalogModel layout, OverflowOptions overflow, ColorOptions colors, ScreenState shape, OrderAvailability typography, TypographyOptions alignment, boolean singleLine, ExtraOptions extraOptions, boolean softWrap, AlignmentOptions lineHeight, float maxLines, BorderOptions border, boolean enabled, int startIndex, DisplayDensity density, MutableState onChange, MutableState onFocus, boolean readOnly, Function1 onClick, State minSize, State maxSize, MutableState content) {
      // Assignments keep references only, and nothing is read from state or the MutableState
      // holders at construction, so this class itself never snapshots their values.
      this.state = state;
      this.layout = layout;
      this.overflow = overflow;
      this.colors = colors;
      this.shape = shape;
      this.typography = typography;
      this.alignment = alignment;
      this.singleLine = singleLine;
      this.extraOptions = extraOptions;
      this.softWrap = softWrap;
      this.lineHeight = lineHeight;
      this.maxLines = maxLines;
      this.border = border;
      this.enabled = enabled;
      this.startIndex = startIndex;
      this.density = density;
      this.onChange = onChange;
      this.onFocus = onFocus;
      this.readOnly = readOnly;
      this.onClick = onClick;
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.content = content;
   }

   /**
    * Each call pairs its view with the same stored values and holders, so two views passed in turn
    * reach bindPreviewView with identical captured arguments.
    */
   @Override
   public final Object invoke(Object view) {
      // view must be a PreviewView; any other type fails the cast with ClassCastException.
      return (Object)AcquiringRoute.bindPreviewView(this.state, this.layout, this.overflow, this.colors, this.shape, this.typography, this.alignment, this.singleLine, this.extraOptions, this.softWrap, this.lineHeight, this.maxLines, this.border, this.enabled, this.startIndex, this.density, this.onChange, this.onFocus, this.readOnly, this.onClick, this.minSize, this.maxSize, this.content, (PreviewView)view);
   }
}
