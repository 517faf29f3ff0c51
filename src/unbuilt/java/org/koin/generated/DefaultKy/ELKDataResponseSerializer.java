/*
 * Converts ElkDataResponse values to and from a serial form of 62 named elements. The static block
 * registers the element names in a fixed index order. childSerializers lists one serializer per
 * index. deserialize reads elements by the same indices and records which ones it saw in two int
 * bit masks, while serialize hands the writing to ElkDataResponse.writeSelf. The index order is
 * shared by the descriptor, the serializer array, the switch cases, the mask bits and the
 * constructor argument order, so a change to one must be made to all of them.
 */
package org.koin.generated.DefaultKy;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

/**
 * The class has no instance fields, so the single INSTANCE can be shared. All per-call state lives
 * in the locals of deserialize and serialize.
 */
public final class ELKDataResponseSerializer implements to.n0_2 {
   public static final ELKDataResponseSerializer INSTANCE = new ELKDataResponseSerializer();
   /**
    * This field is assigned once, at the end of the static block. getDescriptor, deserialize and
    * serialize all read this same object.
    */
   public static final to.i2_2 serialDescriptor;

   static {
      // The 62 matches the number of names registered below. The first name registered gets index
      // 0 and the last gets index 61.
      to.i2_2 descriptor = new to.i2_2("sid.sdk.ui.models.root.ELKDataResponse", INSTANCE, 62);
      // Each call takes the next index, so title is 0, badge is 1 and so on, with true passed for
      // every name. Inserting or removing a name shifts every later index, which must then be
      // mirrored in childSerializers, the switch in deserialize and the constructor call.
      descriptor.o("title", true);
      descriptor.o("badge", true);
      descriptor.o("initials", true);
      descriptor.o("icon", true);
      // iconSize is index 4. It is the first element paired with the int serializer to.x0_2.a,
      // which is also used for space (16), height (23) and width (24).
      descriptor.o("iconSize", true);
      descriptor.o("valueClick", true);
      descriptor.o("value", true);
      descriptor.o("description", true);
      descriptor.o("titleIcon", true);
      descriptor.o("picture", true);
      descriptor.o("click", true);
      descriptor.o("valueCurrency", true);
      descriptor.o("currency", true);
      // logos is index 13, one of the three elements whose serializer is taken from
      // ElkDataResponse.getChildSerializers() instead of a shared local.
      descriptor.o("logos", true);
      descriptor.o("divider", true);
      descriptor.o("isPaint", true);
      descriptor.o("space", true);
      descriptor.o("elementName", true);
      descriptor.o("widgetName", true);
      descriptor.o("isShowClickable", true);
      descriptor.o("isSingleLine", true);
      descriptor.o("isIconTint", true);
      descriptor.o("subtype", true);
      descriptor.o("height", true);
      descriptor.o("width", true);
      descriptor.o("isLiteELK", true);
      descriptor.o("any1", true);
      descriptor.o("any2", true);
      descriptor.o("any3", true);
      descriptor.o("any4", true);
      descriptor.o("any5", true);
      // any6 is index 31, the last element tracked in seen0. Its bit is the sign bit, so the mask
      // goes negative once any6 is read.
      descriptor.o("any6", true);
      // any7 is index 32, the first element tracked in seen1, at bit 0.
      descriptor.o("any7", true);
      descriptor.o("any8", true);
      descriptor.o("any9", true);
      descriptor.o("any10", true);
      descriptor.o("templateId", true);
      descriptor.o("adText", true);
      descriptor.o("backTitle", true);
      descriptor.o("backDescription", true);
      descriptor.o("adHideTitle", true);
      descriptor.o("adHideDescription", true);
      descriptor.o("adHideImageUrl", true);
      // weight is index 43. It is the only element read with to.m0_2.a, and its result is cast to
      // Float.
      descriptor.o("weight", true);
      descriptor.o("cardImageUrl", true);
      // titleColor (45) opens a run of nine color elements up to backDescriptionColor (53). All of
      // them are read with ELKColorSerializer.INSTANCE.
      descriptor.o("titleColor", true);
      descriptor.o("descriptionColor", true);
      descriptor.o("backgroundColor", true);
      descriptor.o("adTextColor", true);
      descriptor.o("adBackgroundColor", true);
      descriptor.o("imageBackgroundColor", true);
      descriptor.o("backTitleColor", true);
      descriptor.o("dotsColor", true);
      descriptor.o("backDescriptionColor", true);
      // buttons (54) and widgets (55) take serializers[54] and serializers[55] from
      // ElkDataResponse.getChildSerializers(), just as logos does.
      descriptor.o("buttons", true);
      descriptor.o("widgets", true);
      descriptor.o("avatarBackgroundColorLight", true);
      descriptor.o("avatarBackgroundColorDark", true);
      descriptor.o("avatarTextColorLight", true);
      descriptor.o("avatarTextColorDark", true);
      descriptor.o("phoneNumberColorLight", true);
      // phoneNumberColorDark is index 61, the highest index. In seen1 it maps to bit 29.
      descriptor.o("phoneNumberColorDark", true);
      serialDescriptor = descriptor;
   }

   @Override
   public final po.d_2[] childSerializers() {
      // Of this array only entries 13, 54 and 55 are used, for logos, buttons and widgets, each
      // later cast to List. deserialize indexes the same array at the same positions.
      po.d_2[] serializers = ElkDataResponse.getChildSerializers();
      // Each serializer is held in a local once, so the repeated entries below all refer to the
      // same object.
      to.y2_2 stringSerializer = to.y2_2.a;
      to.x0_2 intSerializer = to.x0_2.a;
      ELKClickSerializer clickSerializer = ELKClickSerializer.INSTANCE;
      to.i_2 booleanSerializer = to.i_2.a;
      ELKColorSerializer colorSerializer = ELKColorSerializer.INSTANCE;
      // Position i of this array is the serializer for element i of the descriptor, so the array
      // must stay 62 entries long and in the same order. For example, position 4 is the int
      // serializer for iconSize, position 43 is to.m0_2.a for weight, and positions 45 to 53 and
      // 56 to 61 use the color serializer.
      return new po.d_2[]{
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(intSerializer),
                  qo.a_2.u(clickSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(clickSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(serializers[13]),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(booleanSerializer),
                  qo.a_2.u(intSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(booleanSerializer),
                  qo.a_2.u(booleanSerializer),
                  qo.a_2.u(booleanSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(intSerializer),
                  qo.a_2.u(intSerializer),
                  qo.a_2.u(booleanSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(to.m0_2.a),
                  qo.a_2.u(stringSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(serializers[54]),
                  qo.a_2.u(serializers[55]),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer),
                  qo.a_2.u(colorSerializer)
                  };
   }

   @Override
   public final Object deserialize(so.e_2 decoder) {
      to.i2_2 descriptor = serialDescriptor;
      so.c_2 composite = decoder.c(descriptor);
      // This is the same array that childSerializers uses, so indices 13, 54 and 55 pick the same
      // serializers on both sides.
      po.d_2[] serializers = ElkDataResponse.getChildSerializers();
      // bit masks of the elements that were present: seen0 for 0..31, seen1 for 32..61
      int seen0;
      // The masks and the 62 locals are declared without values. Java's definite-assignment rule
      // makes both branches below assign every one of them before the constructor call, so an
      // assignment dropped from either branch will not compile.
      int seen1;
      String title;
      String badge;
      String initials;
      String icon;
      Integer iconSize;
      Click valueClick;
      String value;
      String description;
      String titleIcon;
      String picture;
      Click click;
      String valueCurrency;
      String currency;
      List logos;
      String divider;
      Boolean isPaint;
      Integer space;
      String elementName;
      String widgetName;
      Boolean isShowClickable;
      Boolean isSingleLine;
      Boolean isIconTint;
      String subtype;
      Integer height;
      Integer width;
      Boolean isLiteELK;
      String any1;
      String any2;
      String any3;
      String any4;
      String any5;
      String any6;
      String any7;
      String any8;
      String any9;
      String any10;
      String templateId;
      String adText;
      String backTitle;
      String backDescription;
      String adHideTitle;
      String adHideDescription;
      String adHideImageUrl;
      Float weight;
      String cardImageUrl;
      ColorResponse titleColor;
      ColorResponse descriptionColor;
      ColorResponse backgroundColor;
      ColorResponse adTextColor;
      ColorResponse adBackgroundColor;
      ColorResponse imageBackgroundColor;
      ColorResponse backTitleColor;
      ColorResponse dotsColor;
      ColorResponse backDescriptionColor;
      List buttons;
      List widgets;
      ColorResponse avatarBackgroundColorLight;
      ColorResponse avatarBackgroundColorDark;
      ColorResponse avatarTextColorLight;
      ColorResponse avatarTextColorDark;
      ColorResponse phoneNumberColorLight;
      ColorResponse phoneNumberColorDark;
      // There are two read paths. When composite.n() is true, all 62 elements are read in index
      // order with no loop. Otherwise the loop below reads indices in whatever order composite.o
      // returns them.
      if (composite.n()) {
         to.y2_2 stringSerializer = to.y2_2.a;
         // null is passed as the last argument on this path because no earlier value exists for
         // any element.
         title = (String)composite.y(descriptor, 0, stringSerializer, null);
         badge = (String)composite.y(descriptor, 1, stringSerializer, null);
         initials = (String)composite.y(descriptor, 2, stringSerializer, null);
         icon = (String)composite.y(descriptor, 3, stringSerializer, null);
         // The int serializer local is declared at its first use and reused for space, height and
         // width further down.
         to.x0_2 intSerializer = to.x0_2.a;
         iconSize = (Integer)composite.y(descriptor, 4, intSerializer, null);
         // One click serializer serves both valueClick (5) and click (10).
         ELKClickSerializer clickSerializer = ELKClickSerializer.INSTANCE;
         valueClick = (Click)composite.y(descriptor, 5, clickSerializer, null);
         value = (String)composite.y(descriptor, 6, stringSerializer, null);
         description = (String)composite.y(descriptor, 7, stringSerializer, null);
         titleIcon = (String)composite.y(descriptor, 8, stringSerializer, null);
         picture = (String)composite.y(descriptor, 9, stringSerializer, null);
         click = (Click)composite.y(descriptor, 10, clickSerializer, null);
         valueCurrency = (String)composite.y(descriptor, 11, stringSerializer, null);
         currency = (String)composite.y(descriptor, 12, stringSerializer, null);
         // logos uses serializers[13], the same entry the loop uses in case 13.
         logos = (List)composite.y(descriptor, 13, serializers[13], null);
         divider = (String)composite.y(descriptor, 14, stringSerializer, null);
         // The boolean serializer is shared by isPaint, isShowClickable, isSingleLine, isIconTint
         // and isLiteELK.
         to.i_2 booleanSerializer = to.i_2.a;
         isPaint = (Boolean)composite.y(descriptor, 15, booleanSerializer, null);
         space = (Integer)composite.y(descriptor, 16, intSerializer, null);
         elementName = (String)composite.y(descriptor, 17, stringSerializer, null);
         widgetName = (String)composite.y(descriptor, 18, stringSerializer, null);
         isShowClickable = (Boolean)composite.y(descriptor, 19, booleanSerializer, null);
         isSingleLine = (Boolean)composite.y(descriptor, 20, booleanSerializer, null);
         isIconTint = (Boolean)composite.y(descriptor, 21, booleanSerializer, null);
         subtype = (String)composite.y(descriptor, 22, stringSerializer, null);
         height = (Integer)composite.y(descriptor, 23, intSerializer, null);
         width = (Integer)composite.y(descriptor, 24, intSerializer, null);
         isLiteELK = (Boolean)composite.y(descriptor, 25, booleanSerializer, null);
         any1 = (String)composite.y(descriptor, 26, stringSerializer, null);
         any2 = (String)composite.y(descriptor, 27, stringSerializer, null);
         any3 = (String)composite.y(descriptor, 28, stringSerializer, null);
         any4 = (String)composite.y(descriptor, 29, stringSerializer, null);
         any5 = (String)composite.y(descriptor, 30, stringSerializer, null);
         any6 = (String)composite.y(descriptor, 31, stringSerializer, null);
         any7 = (String)composite.y(descriptor, 32, stringSerializer, null);
         any8 = (String)composite.y(descriptor, 33, stringSerializer, null);
         any9 = (String)composite.y(descriptor, 34, stringSerializer, null);
         any10 = (String)composite.y(descriptor, 35, stringSerializer, null);
         templateId = (String)composite.y(descriptor, 36, stringSerializer, null);
         adText = (String)composite.y(descriptor, 37, stringSerializer, null);
         backTitle = (String)composite.y(descriptor, 38, stringSerializer, null);
         backDescription = (String)composite.y(descriptor, 39, stringSerializer, null);
         adHideTitle = (String)composite.y(descriptor, 40, stringSerializer, null);
         adHideDescription = (String)composite.y(descriptor, 41, stringSerializer, null);
         adHideImageUrl = (String)composite.y(descriptor, 42, stringSerializer, null);
         weight = (Float)composite.y(descriptor, 43, to.m0_2.a, null);
         cardImageUrl = (String)composite.y(descriptor, 44, stringSerializer, null);
         // One color serializer local serves all fifteen color elements, 45 to 53 and 56 to 61.
         ELKColorSerializer colorSerializer = ELKColorSerializer.INSTANCE;
         titleColor = (ColorResponse)composite.y(descriptor, 45, colorSerializer, null);
         descriptionColor = (ColorResponse)composite.y(descriptor, 46, colorSerializer, null);
         backgroundColor = (ColorResponse)composite.y(descriptor, 47, colorSerializer, null);
         adTextColor = (ColorResponse)composite.y(descriptor, 48, colorSerializer, null);
         adBackgroundColor = (ColorResponse)composite.y(descriptor, 49, colorSerializer, null);
         imageBackgroundColor = (ColorResponse)composite.y(descriptor, 50, colorSerializer, null);
         backTitleColor = (ColorResponse)composite.y(descriptor, 51, colorSerializer, null);
         dotsColor = (ColorResponse)composite.y(descriptor, 52, colorSerializer, null);
         backDescriptionColor = (ColorResponse)composite.y(descriptor, 53, colorSerializer, null);
         buttons = (List)composite.y(descriptor, 54, serializers[54], null);
         widgets = (List)composite.y(descriptor, 55, serializers[55], null);
         avatarBackgroundColorLight = (ColorResponse)composite.y(descriptor, 56, colorSerializer, null);
         avatarBackgroundColorDark = (ColorResponse)composite.y(descriptor, 57, colorSerializer, null);
         avatarTextColorLight = (ColorResponse)composite.y(descriptor, 58, colorSerializer, null);
         avatarTextColorDark = (ColorResponse)composite.y(descriptor, 59, colorSerializer, null);
         phoneNumberColorLight = (ColorResponse)composite.y(descriptor, 60, colorSerializer, null);
         phoneNumberColorDark = (ColorResponse)composite.y(descriptor, 61, colorSerializer, null);
         // 1073741823 is 2^30 − 1, which sets the low 30 bits, one for each of the elements 32 to
         // 61. Bits 30 and 31 stay clear because there is no index 62 or 63. This is the same
         // value the loop reaches when every index from 32 to 61 has been read.
         seen1 = 1073741823;
         // -1 has all 32 bits set, one for each of the elements 0 to 31, all of which this path
         // reads.
         seen0 = -1;
      } else {
         // On this path both masks start at zero, and each case below ORs in one bit. An index
         // that never arrives leaves its bit clear.
         seen1 = 0;
         seen0 = 0;
         // Every field starts as null. A field whose index never comes back is therefore passed to
         // the constructor as null, and case bodies can pass the current value in without it being
         // unassigned.
         title = null;
         badge = null;
         initials = null;
         icon = null;
         iconSize = null;
         valueClick = null;
         value = null;
         description = null;
         titleIcon = null;
         picture = null;
         click = null;
         valueCurrency = null;
         currency = null;
         logos = null;
         divider = null;
         isPaint = null;
         space = null;
         elementName = null;
         widgetName = null;
         isShowClickable = null;
         isSingleLine = null;
         isIconTint = null;
         subtype = null;
         height = null;
         width = null;
         isLiteELK = null;
         any1 = null;
         any2 = null;
         any3 = null;
         any4 = null;
         any5 = null;
         any6 = null;
         any7 = null;
         any8 = null;
         any9 = null;
         any10 = null;
         templateId = null;
         adText = null;
         backTitle = null;
         backDescription = null;
         adHideTitle = null;
         adHideDescription = null;
         adHideImageUrl = null;
         weight = null;
         cardImageUrl = null;
         titleColor = null;
         descriptionColor = null;
         backgroundColor = null;
         adTextColor = null;
         adBackgroundColor = null;
         imageBackgroundColor = null;
         backTitleColor = null;
         dotsColor = null;
         backDescriptionColor = null;
         buttons = null;
         widgets = null;
         avatarBackgroundColorLight = null;
         avatarBackgroundColorDark = null;
         avatarTextColorLight = null;
         avatarTextColorDark = null;
         phoneNumberColorLight = null;
         phoneNumberColorDark = null;
         // This flag is cleared only by the -1 case. Any other way out of the loop is the
         // exception thrown in the default case.
         boolean decoding = true;
         while (decoding) {
            // The index returned by composite.o chooses the element to read. -1 ends the loop, 0
            // to 61 select a case, and any other value throws.
            int index = composite.o(descriptor);
            switch (index) {
               case -1:
                  decoding = false;
                  break;
               // Every case follows the same pattern: read element i, passing the field's current
               // value as the last argument, then set bit 1 << i in seen0 for i below 32. A
               // repeated index passes in the value from the earlier read and sets a bit that is
               // already set, so the mask does not change.
               case 0:
                  title = (String)composite.y(descriptor, 0, to.y2_2.a, title);
                  seen0 |= 1;
                  break;
               case 1:
                  badge = (String)composite.y(descriptor, 1, to.y2_2.a, badge);
                  seen0 |= 2;
                  break;
               case 2:
                  initials = (String)composite.y(descriptor, 2, to.y2_2.a, initials);
                  seen0 |= 4;
                  break;
               case 3:
                  icon = (String)composite.y(descriptor, 3, to.y2_2.a, icon);
                  seen0 |= 8;
                  break;
               case 4:
                  iconSize = (Integer)composite.y(descriptor, 4, to.x0_2.a, iconSize);
                  seen0 |= 16;
                  break;
               case 5:
                  valueClick = (Click)composite.y(descriptor, 5, ELKClickSerializer.INSTANCE, valueClick);
                  seen0 |= 32;
                  break;
               case 6:
                  value = (String)composite.y(descriptor, 6, to.y2_2.a, value);
                  seen0 |= 64;
                  break;
               case 7:
                  description = (String)composite.y(descriptor, 7, to.y2_2.a, description);
                  seen0 |= 128;
                  break;
               case 8:
                  titleIcon = (String)composite.y(descriptor, 8, to.y2_2.a, titleIcon);
                  seen0 |= 256;
                  break;
               case 9:
                  picture = (String)composite.y(descriptor, 9, to.y2_2.a, picture);
                  seen0 |= 512;
                  break;
               case 10:
                  click = (Click)composite.y(descriptor, 10, ELKClickSerializer.INSTANCE, click);
                  seen0 |= 1024;
                  break;
               case 11:
                  valueCurrency = (String)composite.y(descriptor, 11, to.y2_2.a, valueCurrency);
                  seen0 |= 2048;
                  break;
               case 12:
                  currency = (String)composite.y(descriptor, 12, to.y2_2.a, currency);
                  seen0 |= 4096;
                  break;
               // logos is index 13, giving bit 1 << 13 = 8192. It is read with serializers[13].
               case 13:
                  logos = (List)composite.y(descriptor, 13, serializers[13], logos);
                  seen0 |= 8192;
                  break;
               case 14:
                  divider = (String)composite.y(descriptor, 14, to.y2_2.a, divider);
                  seen0 |= 16384;
                  break;
               case 15:
                  isPaint = (Boolean)composite.y(descriptor, 15, to.i_2.a, isPaint);
                  seen0 |= 32768;
                  break;
               case 16:
                  space = (Integer)composite.y(descriptor, 16, to.x0_2.a, space);
                  seen0 |= 65536;
                  break;
               case 17:
                  elementName = (String)composite.y(descriptor, 17, to.y2_2.a, elementName);
                  seen0 |= 131072;
                  break;
               case 18:
                  widgetName = (String)composite.y(descriptor, 18, to.y2_2.a, widgetName);
                  seen0 |= 262144;
                  break;
               case 19:
                  isShowClickable = (Boolean)composite.y(descriptor, 19, to.i_2.a, isShowClickable);
                  seen0 |= 524288;
                  break;
               case 20:
                  isSingleLine = (Boolean)composite.y(descriptor, 20, to.i_2.a, isSingleLine);
                  seen0 |= 1048576;
                  break;
               case 21:
                  isIconTint = (Boolean)composite.y(descriptor, 21, to.i_2.a, isIconTint);
                  seen0 |= 2097152;
                  break;
               case 22:
                  subtype = (String)composite.y(descriptor, 22, to.y2_2.a, subtype);
                  seen0 |= 4194304;
                  break;
               case 23:
                  height = (Integer)composite.y(descriptor, 23, to.x0_2.a, height);
                  seen0 |= 8388608;
                  break;
               case 24:
                  width = (Integer)composite.y(descriptor, 24, to.x0_2.a, width);
                  seen0 |= 16777216;
                  break;
               case 25:
                  isLiteELK = (Boolean)composite.y(descriptor, 25, to.i_2.a, isLiteELK);
                  seen0 |= 33554432;
                  break;
               case 26:
                  any1 = (String)composite.y(descriptor, 26, to.y2_2.a, any1);
                  seen0 |= 67108864;
                  break;
               case 27:
                  any2 = (String)composite.y(descriptor, 27, to.y2_2.a, any2);
                  seen0 |= 134217728;
                  break;
               case 28:
                  any3 = (String)composite.y(descriptor, 28, to.y2_2.a, any3);
                  seen0 |= 268435456;
                  break;
               case 29:
                  any4 = (String)composite.y(descriptor, 29, to.y2_2.a, any4);
                  seen0 |= 536870912;
                  break;
               case 30:
                  any5 = (String)composite.y(descriptor, 30, to.y2_2.a, any5);
                  seen0 |= 1073741824;
                  break;
               // Index 31 uses the top bit of seen0.
               case 31:
                  any6 = (String)composite.y(descriptor, 31, to.y2_2.a, any6);
                  // 1 << 31 overflows to Integer.MIN_VALUE in Java, so this is the bit for index
                  // 31. After it is set, seen0 is negative.
                  seen0 |= Integer.MIN_VALUE;
                  break;
               // From index 32 on, the bit moves to seen1 as 1 << (i − 32). Here 32 − 32 = 0 gives
               // bit 1.
               case 32:
                  any7 = (String)composite.y(descriptor, 32, to.y2_2.a, any7);
                  seen1 |= 1;
                  break;
               case 33:
                  any8 = (String)composite.y(descriptor, 33, to.y2_2.a, any8);
                  seen1 |= 2;
                  break;
               case 34:
                  any9 = (String)composite.y(descriptor, 34, to.y2_2.a, any9);
                  seen1 |= 4;
                  break;
               case 35:
                  any10 = (String)composite.y(descriptor, 35, to.y2_2.a, any10);
                  seen1 |= 8;
                  break;
               case 36:
                  templateId = (String)composite.y(descriptor, 36, to.y2_2.a, templateId);
                  seen1 |= 16;
                  break;
               case 37:
                  adText = (String)composite.y(descriptor, 37, to.y2_2.a, adText);
                  seen1 |= 32;
                  break;
               case 38:
                  backTitle = (String)composite.y(descriptor, 38, to.y2_2.a, backTitle);
                  seen1 |= 64;
                  break;
               case 39:
                  backDescription = (String)composite.y(descriptor, 39, to.y2_2.a, backDescription);
                  seen1 |= 128;
                  break;
               case 40:
                  adHideTitle = (String)composite.y(descriptor, 40, to.y2_2.a, adHideTitle);
                  seen1 |= 256;
                  break;
               case 41:
                  adHideDescription = (String)composite.y(descriptor, 41, to.y2_2.a, adHideDescription);
                  seen1 |= 512;
                  break;
               case 42:
                  adHideImageUrl = (String)composite.y(descriptor, 42, to.y2_2.a, adHideImageUrl);
                  seen1 |= 1024;
                  break;
               // weight is index 43, so 43 − 32 = 11 gives 1 << 11 = 2048 in seen1.
               case 43:
                  weight = (Float)composite.y(descriptor, 43, to.m0_2.a, weight);
                  seen1 |= 2048;
                  break;
               case 44:
                  cardImageUrl = (String)composite.y(descriptor, 44, to.y2_2.a, cardImageUrl);
                  seen1 |= 4096;
                  break;
               // titleColor is index 45, so 45 − 32 = 13 gives 1 << 13 = 8192 in seen1. This is
               // the same bit value that logos has in seen0.
               case 45:
                  titleColor = (ColorResponse)composite.y(descriptor, 45, ELKColorSerializer.INSTANCE, titleColor);
                  seen1 |= 8192;
                  break;
               case 46:
                  descriptionColor = (ColorResponse)composite.y(descriptor, 46, ELKColorSerializer.INSTANCE, descriptionColor);
                  seen1 |= 16384;
                  break;
               case 47:
                  backgroundColor = (ColorResponse)composite.y(descriptor, 47, ELKColorSerializer.INSTANCE, backgroundColor);
                  seen1 |= 32768;
                  break;
               case 48:
                  adTextColor = (ColorResponse)composite.y(descriptor, 48, ELKColorSerializer.INSTANCE, adTextColor);
                  seen1 |= 65536;
                  break;
               case 49:
                  adBackgroundColor = (ColorResponse)composite.y(descriptor, 49, ELKColorSerializer.INSTANCE, adBackgroundColor);
                  seen1 |= 131072;
                  break;
               case 50:
                  imageBackgroundColor = (ColorResponse)composite.y(descriptor, 50, ELKColorSerializer.INSTANCE, imageBackgroundColor);
                  seen1 |= 262144;
                  break;
               case 51:
                  backTitleColor = (ColorResponse)composite.y(descriptor, 51, ELKColorSerializer.INSTANCE, backTitleColor);
                  seen1 |= 524288;
                  break;
               case 52:
                  dotsColor = (ColorResponse)composite.y(descriptor, 52, ELKColorSerializer.INSTANCE, dotsColor);
                  seen1 |= 1048576;
                  break;
               case 53:
                  backDescriptionColor = (ColorResponse)composite.y(descriptor, 53, ELKColorSerializer.INSTANCE, backDescriptionColor);
                  seen1 |= 2097152;
                  break;
               // buttons (54) gives seen1 bit 1 << 22 = 4194304, and widgets (55) in the next case
               // gives 1 << 23.
               case 54:
                  buttons = (List)composite.y(descriptor, 54, serializers[54], buttons);
                  seen1 |= 4194304;
                  break;
               case 55:
                  widgets = (List)composite.y(descriptor, 55, serializers[55], widgets);
                  seen1 |= 8388608;
                  break;
               case 56:
                  avatarBackgroundColorLight = (ColorResponse)composite.y(descriptor, 56, ELKColorSerializer.INSTANCE, avatarBackgroundColorLight);
                  seen1 |= 16777216;
                  break;
               case 57:
                  avatarBackgroundColorDark = (ColorResponse)composite.y(descriptor, 57, ELKColorSerializer.INSTANCE, avatarBackgroundColorDark);
                  seen1 |= 33554432;
                  break;
               case 58:
                  avatarTextColorLight = (ColorResponse)composite.y(descriptor, 58, ELKColorSerializer.INSTANCE, avatarTextColorLight);
                  seen1 |= 67108864;
                  break;
               case 59:
                  avatarTextColorDark = (ColorResponse)composite.y(descriptor, 59, ELKColorSerializer.INSTANCE, avatarTextColorDark);
                  seen1 |= 134217728;
                  break;
               case 60:
                  phoneNumberColorLight = (ColorResponse)composite.y(descriptor, 60, ELKColorSerializer.INSTANCE, phoneNumberColorLight);
                  seen1 |= 268435456;
                  break;
               // phoneNumberColorDark is index 61, so 61 − 32 = 29 gives 1 << 29 = 536870912. Once
               // all indices from 32 to 61 are read, seen1 equals 1073741823, matching the
               // sequential path.
               case 61:
                  phoneNumberColorDark = (ColorResponse)composite.y(descriptor, 61, ELKColorSerializer.INSTANCE, phoneNumberColorDark);
                  seen1 |= 536870912;
                  break;
               default:
                  throw new UnknownFieldException(index);
            }
         }
      }

      // Both read paths reach this call exactly once, after reading ends and before the object is
      // built.
      composite.b(descriptor);
      // The two masks come first, then the 62 values in descriptor index order. Reordering these
      // arguments without reordering the descriptor would place values in the wrong fields.
      return new ElkDataResponse(seen0, seen1, title, badge, initials, icon, iconSize, valueClick, value, description,
            titleIcon, picture, click, valueCurrency, currency, logos, divider, isPaint, space, elementName,
            widgetName, isShowClickable, isSingleLine, isIconTint, subtype, height, width, isLiteELK, any1, any2,
            any3, any4, any5, any6, any7, any8, any9, any10, templateId, adText, backTitle, backDescription,
            adHideTitle, adHideDescription, adHideImageUrl, weight, cardImageUrl, titleColor, descriptionColor,
            backgroundColor, adTextColor, adBackgroundColor, imageBackgroundColor, backTitleColor, dotsColor,
            backDescriptionColor, buttons, widgets, avatarBackgroundColorLight, avatarBackgroundColorDark,
            avatarTextColorLight, avatarTextColorDark, phoneNumberColorLight, phoneNumberColorDark);
   }

   @Override
   public final ro.f_2 getDescriptor() {
      // This returns the static descriptor, the same object deserialize and serialize pass to the
      // decoder and encoder.
      return serialDescriptor;
   }

   @Override
   public final void serialize(so.f_2 encoder, Object o) {
      // Any argument that is not an ElkDataResponse fails this cast with a ClassCastException
      // before anything is written.
      ElkDataResponse value = (ElkDataResponse)o;
      to.i2_2 descriptor = serialDescriptor;
      // The composite is obtained for the same descriptor that deserialize uses, so the write side
      // and read side share one index layout.
      so.d_2 composite = encoder.c(descriptor);
      // The per-element writing is done by ElkDataResponse.writeSelf, not by this class. A change
      // to which fields are written belongs there, but the descriptor and childSerializers here
      // must still list the same indices.
      ElkDataResponse.writeSelf(value, composite, descriptor);
      composite.b(descriptor);
   }

   @Override
   public final po.d_2[] typeParametersSerializers() {
      // The result comes from to.n0_2.a_2.a with this serializer passed in. No per-element logic
      // is involved.
      return to.n0_2.a_2.a(this);
   }
}
