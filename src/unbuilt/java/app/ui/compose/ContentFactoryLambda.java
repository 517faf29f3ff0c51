/*
 * Captures a fixed set of values once and turns them into a Function2 that, each time it is
 * invoked with a composer and a changed value, calls AcquiringRoute.screenLayout with those values
 * followed by the two call arguments. The constructor copies its 27 parameters into final fields,
 * and invoke reads those fields in the same order. The object keeps no other state, so it can be
 * invoked any number of times with the same captured values.
 */
package app.ui.compose;

import androidx.compose.ui.e_2;

import composable.ComposableFunction3;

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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Holds every argument of one AcquiringRoute.screenLayout call, replayed as a two-argument
 * function of composer and changed value.
 */
public final class ContentFactoryLambda implements Function2 {
   /**
    * Fields follow the constructor's parameter order, which is also the argument order invoke
    * uses. Several fields share a type, such as onFocus, onBlur and content as Function2, or
    * startIndex, endIndex and flags as int, so swapping two of them still compiles but hands
    * screenLayout the wrong values.
    */
   public final e_2 modifier;
   public final ScreenState options;
   public final ColorOptions colors;
   public final OrderAvailability shape;
   public final BorderOptions border;
   public final TypographyOptions typography;
   public final AlignmentOptions alignment;
   public final CatalogModel textStyle;
   public final boolean singleLine;
   public final float lineHeight;
   public final OverflowOptions overflow;
   public final ExtraOptions extraOptions;
   public final int maxLines;
   public final boolean softWrap;
   public final boolean enabled;
   public final boolean readOnly;
   public final DisplayDensity density;
   public final Function1 onValueChange;
   /**
    * Callbacks are kept as references and are not called here; screenLayout receives them as they
    * are.
    */
   public final Function0 onClick;
   public final Function2 onFocus;
   public final ComposableFunction3 minSize;
   public final ComposableFunction3 maxSize;
   public final Function2 onBlur;
   public final Function2 content;
   /**
    * startIndex, endIndex and flags are stored as given, and nothing here relates startIndex to
    * endIndex, so any range, including an empty or reversed one, reaches screenLayout unchanged.
    */
   public final int startIndex;
   public final int endIndex;
   public final int flags;

   /**
    * Parameter order differs from ContentLambda: here maxLines comes after overflow, the callbacks
    * are ordered differently, and there is no seed.
    */
   public ContentFactoryLambda(e_2 modifier, ScreenState options, ColorOptions colors, OrderAvailability shape, BorderOptions border, TypographyOptions typography, AlignmentOptions alignment, CatalogModel textStyle, boolean singleLine, float lineHeight, OverflowOptions overflow, ExtraOptions extraOptions, int maxLines, boolean softWrap, boolean enabled, boolean readOnly, DisplayDensity density, Function1 onValueChange, Function0 onClick, Function2 onFocus, ComposableFunction3 minSize, ComposableFunction3 maxSize, Function2 onBlur, Function2 content, int startIndex, int endIndex, int flags) {
      // Fields are assigned in parameter order with no null or range checks, so a null reference
      // or an out-of-range number is stored and only surfaces once invoke forwards it.
      this.modifier = modifier;
      this.options = options;
      this.colors = colors;
      this.shape = shape;
      this.border = border;
      this.typography = typography;
      this.alignment = alignment;
      this.textStyle = textStyle;
      this.singleLine = singleLine;
      this.lineHeight = lineHeight;
      this.overflow = overflow;
      this.extraOptions = extraOptions;
      this.maxLines = maxLines;
      this.softWrap = softWrap;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.density = density;
      this.onValueChange = onValueChange;
      this.onClick = onClick;
      this.onFocus = onFocus;
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.onBlur = onBlur;
      this.content = content;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.flags = flags;
   }

   /**
    * The same captured fields are reused on every call, so two invocations differ only in the
    * composer and changed values they pass.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // composer must be a Composer and changed an Integer; other types throw ClassCastException
      // before screenLayout runs.
      return (Object)AcquiringRoute.screenLayout(this.modifier, this.options, this.colors, this.shape, this.border, this.typography, this.alignment, this.textStyle, this.singleLine, this.lineHeight, this.overflow, this.extraOptions, this.maxLines, this.softWrap, this.enabled, this.readOnly, this.density, this.onValueChange, this.onClick, this.onFocus, this.minSize, this.maxSize, this.onBlur, this.content, this.startIndex, this.endIndex, this.flags, (Composer)composer, (Integer)changed);
   }
}
