/*
 * Packs the arguments of one AcquiringRoute.screenContent call into an object whose invoke, given
 * a composer and a changed value, makes that call with the stored values placed before the two it
 * receives. The 28 constructor parameters go into final fields in order, and invoke forwards the
 * fields in that same order, ending with seed just before composer and changed. No field changes
 * after construction, so each invoke repeats the same call apart from its two arguments.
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
 * Holds every argument of one AcquiringRoute.screenContent call, so the call can be replayed as a
 * two-argument function of composer and changed value.
 */
public final class ContentLambda implements Function2 {
   /**
    * Only position ties a field to a screenContent parameter: minSize and maxSize are both
    * ComposableFunction3, and content, onFocus and onBlur are all Function2, so a swap between
    * same-typed fields would compile and pass the wrong value along.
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
   public final int maxLines;
   public final float lineHeight;
   public final ExtraOptions extraOptions;
   public final OverflowOptions overflow;
   public final boolean softWrap;
   public final boolean enabled;
   public final boolean readOnly;
   public final DisplayDensity density;
   /**
    * Callbacks are stored as references; invoke itself never calls them, it only forwards them.
    */
   public final Function0 onClick;
   public final ComposableFunction3 minSize;
   public final ComposableFunction3 maxSize;
   public final Function2 content;
   public final Function1 onValueChange;
   public final Function2 onFocus;
   public final Function2 onBlur;
   public final int startIndex;
   public final int endIndex;
   public final int flags;
   /**
    * seed is stored like the other ints and passed to screenContent straight after flags; this
    * class never reads or modifies it itself.
    */
   public final int seed;

   /**
    * Each argument is stored unchanged in a public final field, so every invoke sees exactly the
    * values captured here.
    */
   public ContentLambda(e_2 modifier, ScreenState options, ColorOptions colors, OrderAvailability shape, BorderOptions border, TypographyOptions typography, AlignmentOptions alignment, CatalogModel textStyle, boolean singleLine, int maxLines, float lineHeight, ExtraOptions extraOptions, OverflowOptions overflow, boolean softWrap, boolean enabled, boolean readOnly, DisplayDensity density, Function0 onClick, ComposableFunction3 minSize, ComposableFunction3 maxSize, Function2 content, Function1 onValueChange, Function2 onFocus, Function2 onBlur, int startIndex, int endIndex, int flags, int seed) {
      // No argument is checked or copied, so a null or mutable object given here is exactly what
      // screenContent later receives.
      this.modifier = modifier;
      this.options = options;
      this.colors = colors;
      this.shape = shape;
      this.border = border;
      this.typography = typography;
      this.alignment = alignment;
      this.textStyle = textStyle;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.lineHeight = lineHeight;
      this.extraOptions = extraOptions;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.density = density;
      this.onClick = onClick;
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.content = content;
      this.onValueChange = onValueChange;
      this.onFocus = onFocus;
      this.onBlur = onBlur;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.flags = flags;
      this.seed = seed;
   }

   /**
    * The return value is whatever screenContent returns, handed back as an Object with no further
    * handling, and any exception it throws propagates to the caller.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // composer must be a Composer and changed an Integer; any other type fails the cast with
      // ClassCastException before screenContent runs.
      return (Object)AcquiringRoute.screenContent(this.modifier, this.options, this.colors, this.shape, this.border, this.typography, this.alignment, this.textStyle, this.singleLine, this.maxLines, this.lineHeight, this.extraOptions, this.overflow, this.softWrap, this.enabled, this.readOnly, this.density, this.onClick, this.minSize, this.maxSize, this.content, this.onValueChange, this.onFocus, this.onBlur, this.startIndex, this.endIndex, this.flags, this.seed, (Composer)composer, (Integer)changed);
   }
}
