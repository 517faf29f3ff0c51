/*
 * Holds shared int arrays plus int fields that give positions inside them. A field named
 * idArrayNIndexK holds K and is the subscript for idArrayN, so idArray4[idArray4Index19] reads
 * element 19 of idArray4. Nothing is computed: every member is static, set once when the class is
 * first initialised, and read by name, so the declaration order has no effect even though it mixes
 * positions of different arrays. Each array is in strictly ascending order, and every position
 * field is below its array's length, so the two stay matched only if they are edited together.
 */
package app.res;

/**
 * Only static members are declared, so all access goes through the class name. None of the fields
 * is final, so they are not compile-time constants: they cannot be used as switch case labels, and
 * each read fetches the current field value at run time. Any code with access can reassign a field
 * or write into an array element. There is one copy per field, so such a change is seen by every
 * reader.
 */
public final class ResourceIds {

	/**
	 * 0x13 is 19, so idArray4[idArray4Index19] yields 2130969422. Positions 0 to 18 of idArray4
	 * hold smaller values in ascending order, so this is the first of its values above 2130969000.
	 * Arrays.binarySearch(idArray4, 2130969422) also returns 19, because the array is sorted and
	 * has no repeats.
	 */
	public static int idArray4Index19 = 0x13;

	/**
	 * idArray13 has two elements, so 1 is its last valid position, giving 2130968960. Any larger
	 * value here would make idArray13[idArray13Index1] throw ArrayIndexOutOfBoundsException.
	 */
	public static int idArray13Index1 = 0x1;

	public static int idArray30Index5 = 0x5;

	public static int idArray35Index3 = 0x3;

	public static int idArray60Index6 = 0x6;

	public static int idArray69Index3 = 0x3;

	/**
	 * 0x37 is 55. idArray69 has 75 elements (positions 0 to 74), and position 55 holds 2130969834,
	 * which sits in the run starting at position 52 (2130969831).
	 */
	public static int idArray69Index55 = 0x37;

	public static int idArray4Index20 = 0x14;

	/**
	 * idArray9 has eleven elements, but this is its only position field, and it selects the first
	 * value, 2130968756.
	 */
	public static int idArray9Index0 = 0x0;

	public static int idArray30Index6 = 0x6;

	public static int idArray35Index4 = 0x4;

	public static int idArray45Index0 = 0x0;

	public static int idArray69Index4 = 0x4;

	public static int idArray69Index56 = 0x38;

	public static int idArray4Index21 = 0x15;

	public static int idArray14Index0 = 0x0;

	public static int idArray35Index5 = 0x5;

	public static int idArray45Index1 = 0x1;

	public static int idArray69Index5 = 0x5;

	public static int idArray69Index57 = 0x39;

	public static int idArray4Index22 = 0x16;

	/**
	 * idArray10 has 42 elements, positions 0 to 41. Position 0 holds 16842804, the smallest value
	 * in that array. Its position fields skip some slots, for example 2 and 38.
	 */
	public static int idArray10Index0 = 0x0;

	public static int idArray14Index1 = 0x1;

	public static int idArray31Index0 = 0x0;

	public static int idArray35Index6 = 0x6;

	public static int idArray45Index2 = 0x2;

	public static int idArray69Index6 = 0x6;

	public static int idArray69Index58 = 0x3a;

	public static int idArray4Index23 = 0x17;

	public static int idArray10Index1 = 0x1;

	public static int idArray14Index2 = 0x2;

	public static int idArray31Index1 = 0x1;

	public static int idArray35Index7 = 0x7;

	/**
	 * idArray63 has ten elements. Its fields cover positions 0 to 9 without a gap, so every value
	 * in idArray63 can be reached through a named position.
	 */
	public static int idArray63Index0 = 0x0;

	public static int idArray69Index7 = 0x7;

	public static int idArray69Index59 = 0x3b;

	public static int idArray4Index24 = 0x18;

	public static int idArray10Index3 = 0x3;

	public static int idArray31Index2 = 0x2;

	public static int idArray35Index8 = 0x8;

	public static int idArray46Index0 = 0x0;

	public static int idArray63Index1 = 0x1;

	public static int idArray69Index8 = 0x8;

	public static int idArray69Index60 = 0x3c;

	public static int idArray4Index25 = 0x19;

	public static int idArray10Index4 = 0x4;

	public static int idArray31Index3 = 0x3;

	public static int idArray35Index9 = 0x9;

	public static int idArray46Index1 = 0x1;

	public static int idArray63Index2 = 0x2;

	public static int idArray69Index9 = 0x9;

	public static int idArray69Index61 = 0x3d;

	public static int idArray4Index26 = 0x1a;

	public static int idArray10Index5 = 0x5;

	public static int idArray31Index4 = 0x4;

	public static int idArray46Index2 = 0x2;

	public static int idArray63Index3 = 0x3;

	public static int idArray69Index10 = 0xa;

	public static int idArray69Index62 = 0x3e;

	public static int idArray4Index27 = 0x1b;

	public static int idArray10Index6 = 0x6;

	public static int idArray31Index5 = 0x5;

	public static int idArray36Index0 = 0x0;

	public static int idArray63Index4 = 0x4;

	public static int idArray69Index11 = 0xb;

	/**
	 * 0x41 is 65, giving idArray69[65] = 2130970073. Positions 63 and 64 (2130969922 and
	 * 2130969933) have no field of their own, so the named positions of idArray69 jump from 62 to
	 * 65.
	 */
	public static int idArray69Index65 = 0x41;

	public static int idArray10Index7 = 0x7;

	public static int idArray31Index6 = 0x6;

	public static int idArray36Index1 = 0x1;

	public static int idArray47Index0 = 0x0;

	public static int idArray63Index5 = 0x5;

	public static int idArray69Index12 = 0xc;

	public static int idArray69Index66 = 0x42;

	/**
	 * Position 0 of idArray5 (16843065) has no field, so the named positions for idArray5 start at
	 * 1, which reads 2130969407.
	 */
	public static int idArray5Index1 = 0x1;

	public static int idArray10Index8 = 0x8;

	public static int idArray19Index0 = 0x0;

	public static int idArray31Index7 = 0x7;

	public static int idArray36Index2 = 0x2;

	public static int idArray47Index1 = 0x1;

	/**
	 * idArray63[6] is 2130969226. The same value also appears in other arrays, for example
	 * idArray6 and idArray31, at different positions. A position field is valid only for the array
	 * its name gives.
	 */
	public static int idArray63Index6 = 0x6;

	public static int idArray69Index13 = 0xd;

	public static int idArray69Index67 = 0x43;

	public static int idArray5Index2 = 0x2;

	public static int idArray10Index9 = 0x9;

	public static int idArray19Index1 = 0x1;

	public static int idArray31Index8 = 0x8;

	public static int idArray36Index3 = 0x3;

	public static int idArray47Index2 = 0x2;

	public static int idArray63Index7 = 0x7;

	public static int idArray69Index14 = 0xe;

	public static int idArray69Index68 = 0x44;

	public static int idArray5Index3 = 0x3;

	public static int idArray10Index10 = 0xa;

	public static int idArray31Index9 = 0x9;

	public static int idArray36Index4 = 0x4;

	public static int idArray47Index3 = 0x3;

	public static int idArray63Index8 = 0x8;

	public static int idArray69Index15 = 0xf;

	/**
	 * 0x45 is 69, giving idArray69[69] = 2130970077. This is the last of five consecutive values
	 * starting at position 65.
	 */
	public static int idArray69Index69 = 0x45;

	public static int idArray5Index4 = 0x4;

	public static int idArray10Index11 = 0xb;

	public static int idArray20Index0 = 0x0;

	public static int idArray31Index10 = 0xa;

	public static int idArray36Index5 = 0x5;

	public static int idArray47Index4 = 0x4;

	public static int idArray63Index9 = 0x9;

	public static int idArray69Index16 = 0x10;

	public static int idArray69Index70 = 0x46;

	public static int idArray5Index5 = 0x5;

	public static int idArray10Index12 = 0xc;

	public static int idArray20Index1 = 0x1;

	public static int idArray31Index11 = 0xb;

	public static int idArray36Index6 = 0x6;

	public static int idArray69Index17 = 0x11;

	public static int idArray69Index71 = 0x47;

	public static int idArray5Index6 = 0x6;

	public static int idArray10Index13 = 0xd;

	public static int idArray20Index2 = 0x2;

	public static int idArray31Index12 = 0xc;

	public static int idArray36Index7 = 0x7;

	public static int idArray64Index0 = 0x0;

	public static int idArray69Index18 = 0x12;

	public static int idArray69Index72 = 0x48;

	public static int idArray5Index7 = 0x7;

	public static int idArray10Index14 = 0xe;

	public static int idArray20Index3 = 0x3;

	public static int idArray31Index13 = 0xd;

	/**
	 * idArray36 has thirteen elements. Its fields cover positions 0 to 7 and then 11 and 12.
	 * Position 11 reads 2130970096.
	 */
	public static int idArray36Index11 = 0xb;

	public static int idArray69Index19 = 0x13;

	public static int idArray69Index73 = 0x49;

	public static int idArray5Index8 = 0x8;

	public static int idArray10Index15 = 0xf;

	public static int idArray20Index4 = 0x4;

	public static int idArray31Index14 = 0xe;

	public static int idArray36Index12 = 0xc;

	public static int idArray69Index20 = 0x14;

	public static int idArray69Index74 = 0x4a;

	public static int idArray5Index9 = 0x9;

	public static int idArray10Index16 = 0x10;

	public static int idArray20Index5 = 0x5;

	public static int idArray31Index15 = 0xf;

	public static int idArray69Index21 = 0x15;

	public static int idArray5Index10 = 0xa;

	public static int idArray10Index17 = 0x11;

	public static int idArray20Index6 = 0x6;

	public static int idArray31Index16 = 0x10;

	public static int idArray37Index0 = 0x0;

	/**
	 * idArray52 has a single element, so 0 is the only valid position, giving 2130969682. That
	 * value is also idArray14[idArray14Index1], reached through a different array and position.
	 */
	public static int idArray52Index0 = 0x0;

	public static int idArray67Index0 = 0x0;

	public static int idArray69Index22 = 0x16;

	public static int idArray70Index0 = 0x0;

	public static int idArray5Index11 = 0xb;

	public static int idArray10Index18 = 0x12;

	public static int idArray20Index7 = 0x7;

	public static int idArray31Index17 = 0x11;

	public static int idArray37Index1 = 0x1;

	public static int idArray67Index1 = 0x1;

	public static int idArray69Index23 = 0x17;

	public static int idArray70Index1 = 0x1;

	public static int idArray5Index12 = 0xc;

	public static int idArray10Index19 = 0x13;

	public static int idArray20Index8 = 0x8;

	public static int idArray31Index18 = 0x12;

	public static int idArray37Index2 = 0x2;

	public static int idArray67Index2 = 0x2;

	public static int idArray69Index24 = 0x18;

	public static int idArray70Index2 = 0x2;

	public static int idArray5Index13 = 0xd;

	public static int idArray10Index20 = 0x14;

	public static int idArray20Index9 = 0x9;

	public static int idArray31Index19 = 0x13;

	public static int idArray37Index3 = 0x3;

	public static int idArray67Index3 = 0x3;

	public static int idArray69Index25 = 0x19;

	public static int idArray5Index14 = 0xe;

	public static int idArray10Index21 = 0x15;

	public static int idArray20Index10 = 0xa;

	/**
	 * 0x15 is 21, giving idArray31[21] = 2130970096. idArray31 has no field for position 20, so
	 * the named positions go from 19 straight to 21.
	 */
	public static int idArray31Index21 = 0x15;

	public static int idArray37Index4 = 0x4;

	/**
	 * idArray55 has exactly one element, 2130968697, so this field and position 0 are the only way
	 * in.
	 */
	public static int idArray55Index0 = 0x0;

	public static int idArray67Index4 = 0x4;

	public static int idArray69Index26 = 0x1a;

	public static int idArray5Index15 = 0xf;

	public static int idArray10Index22 = 0x16;

	public static int idArray20Index11 = 0xb;

	public static int idArray31Index22 = 0x16;

	public static int idArray37Index6 = 0x6;

	public static int idArray67Index5 = 0x5;

	public static int idArray69Index27 = 0x1b;

	public static int idArray10Index23 = 0x17;

	public static int idArray20Index12 = 0xc;

	/**
	 * 0x17 is 23, the last valid position of the 24-element idArray31, giving 2130970284, its
	 * largest value.
	 */
	public static int idArray31Index23 = 0x17;

	public static int idArray37Index7 = 0x7;

	public static int idArray67Index6 = 0x6;

	public static int idArray69Index28 = 0x1c;

	public static int idArray10Index24 = 0x18;

	/**
	 * 0xf is 15, giving idArray20[15] = 2130969974. idArray20 has 17 elements, and positions 13
	 * and 14 have no field.
	 */
	public static int idArray20Index15 = 0xf;

	public static int idArray37Index8 = 0x8;

	public static int idArray67Index7 = 0x7;

	public static int idArray69Index29 = 0x1d;

	public static int idArray10Index25 = 0x19;

	public static int idArray20Index16 = 0x10;

	public static int idArray32Index0 = 0x0;

	public static int idArray37Index9 = 0x9;

	public static int idArray58Index0 = 0x0;

	public static int idArray67Index8 = 0x8;

	public static int idArray69Index30 = 0x1e;

	/**
	 * idArray8[0] is 16843039. Like several arrays here, idArray8 starts with values below
	 * 17,000,000 and then moves to values above 2,130,000,000. Ascending order always puts the
	 * smaller group first.
	 */
	public static int idArray8Index0 = 0x0;

	public static int idArray10Index26 = 0x1a;

	public static int idArray32Index1 = 0x1;

	public static int idArray37Index10 = 0xa;

	public static int idArray58Index1 = 0x1;

	public static int idArray67Index9 = 0x9;

	public static int idArray69Index31 = 0x1f;

	/**
	 * idArray3 has three elements, and its fields name all three positions, 0 to 2.
	 */
	public static int idArray3Index0 = 0x0;

	public static int idArray8Index1 = 0x1;

	public static int idArray10Index27 = 0x1b;

	public static int idArray21Index0 = 0x0;

	public static int idArray32Index2 = 0x2;

	public static int idArray58Index2 = 0x2;

	public static int idArray67Index10 = 0xa;

	public static int idArray69Index32 = 0x20;

	public static int idArray3Index1 = 0x1;

	public static int idArray8Index2 = 0x2;

	public static int idArray10Index28 = 0x1c;

	public static int idArray32Index3 = 0x3;

	public static int idArray58Index3 = 0x3;

	public static int idArray67Index11 = 0xb;

	public static int idArray69Index33 = 0x21;

	public static int idArray3Index2 = 0x2;

	public static int idArray8Index3 = 0x3;

	public static int idArray10Index29 = 0x1d;

	public static int idArray32Index4 = 0x4;

	public static int idArray39Index0 = 0x0;

	public static int idArray58Index4 = 0x4;

	public static int idArray67Index12 = 0xc;

	public static int idArray69Index34 = 0x22;

	public static int idArray8Index4 = 0x4;

	public static int idArray10Index30 = 0x1e;

	public static int idArray32Index5 = 0x5;

	public static int idArray39Index1 = 0x1;

	public static int idArray58Index5 = 0x5;

	public static int idArray67Index13 = 0xd;

	public static int idArray69Index35 = 0x23;

	/**
	 * idArray4[0] is 2130968644. idArray4 has 28 elements, and its fields name every position from
	 * 0 to 27.
	 */
	public static int idArray4Index0 = 0x0;

	public static int idArray8Index5 = 0x5;

	public static int idArray10Index31 = 0x1f;

	public static int idArray24Index0 = 0x0;

	public static int idArray39Index2 = 0x2;

	public static int idArray58Index6 = 0x6;

	public static int idArray67Index14 = 0xe;

	public static int idArray69Index36 = 0x24;

	public static int idArray4Index1 = 0x1;

	public static int idArray8Index6 = 0x6;

	public static int idArray10Index32 = 0x20;

	public static int idArray24Index1 = 0x1;

	public static int idArray33Index0 = 0x0;

	public static int idArray39Index3 = 0x3;

	public static int idArray58Index7 = 0x7;

	public static int idArray67Index15 = 0xf;

	public static int idArray69Index37 = 0x25;

	public static int idArray4Index2 = 0x2;

	public static int idArray8Index7 = 0x7;

	public static int idArray10Index33 = 0x21;

	public static int idArray24Index2 = 0x2;

	public static int idArray33Index2 = 0x2;

	public static int idArray39Index4 = 0x4;

	public static int idArray58Index8 = 0x8;

	public static int idArray67Index16 = 0x10;

	public static int idArray69Index38 = 0x26;

	public static int idArray4Index3 = 0x3;

	public static int idArray8Index8 = 0x8;

	public static int idArray10Index34 = 0x22;

	public static int idArray33Index4 = 0x4;

	public static int idArray58Index9 = 0x9;

	public static int idArray67Index17 = 0x11;

	public static int idArray69Index39 = 0x27;

	public static int idArray4Index4 = 0x4;

	public static int idArray8Index9 = 0x9;

	public static int idArray10Index35 = 0x23;

	/**
	 * idArray33 has eight elements. Only positions 0, 2, 4 and 7 are named, and 7 is the last,
	 * holding 2130969993.
	 */
	public static int idArray33Index7 = 0x7;

	public static int idArray40Index0 = 0x0;

	public static int idArray67Index18 = 0x12;

	public static int idArray69Index40 = 0x28;

	public static int idArray4Index5 = 0x5;

	public static int idArray8Index10 = 0xa;

	public static int idArray10Index36 = 0x24;

	public static int idArray40Index1 = 0x1;

	public static int idArray59Index0 = 0x0;

	public static int idArray67Index19 = 0x13;

	public static int idArray69Index41 = 0x29;

	public static int idArray4Index6 = 0x6;

	public static int idArray8Index11 = 0xb;

	public static int idArray10Index37 = 0x25;

	/**
	 * idArray34 has no field for position 0 (16843277), so the named positions begin at 1, which
	 * holds 2130968664.
	 */
	public static int idArray34Index1 = 0x1;

	public static int idArray59Index1 = 0x1;

	public static int idArray67Index20 = 0x14;

	public static int idArray69Index42 = 0x2a;

	public static int idArray4Index7 = 0x7;

	public static int idArray8Index12 = 0xc;

	/**
	 * 0x27 is 39, giving idArray10[39] = 2130969974. Position 38 (2130969933) has no field.
	 */
	public static int idArray10Index39 = 0x27;

	public static int idArray28Index0 = 0x0;

	public static int idArray34Index2 = 0x2;

	public static int idArray41Index0 = 0x0;

	public static int idArray59Index2 = 0x2;

	public static int idArray67Index21 = 0x15;

	public static int idArray69Index43 = 0x2b;

	public static int idArray4Index8 = 0x8;

	public static int idArray8Index13 = 0xd;

	public static int idArray10Index40 = 0x28;

	public static int idArray28Index1 = 0x1;

	public static int idArray34Index3 = 0x3;

	public static int idArray41Index1 = 0x1;

	public static int idArray59Index3 = 0x3;

	public static int idArray67Index22 = 0x16;

	public static int idArray69Index44 = 0x2c;

	public static int idArray4Index9 = 0x9;

	public static int idArray8Index14 = 0xe;

	/**
	 * 0x29 is 41, the last position of the 42-element idArray10, giving 2130970231.
	 */
	public static int idArray10Index41 = 0x29;

	public static int idArray28Index2 = 0x2;

	public static int idArray34Index4 = 0x4;

	public static int idArray59Index4 = 0x4;

	public static int idArray67Index23 = 0x17;

	public static int idArray69Index45 = 0x2d;

	public static int idArray4Index10 = 0xa;

	public static int idArray8Index15 = 0xf;

	public static int idArray28Index3 = 0x3;

	public static int idArray34Index5 = 0x5;

	public static int idArray42Index0 = 0x0;

	public static int idArray59Index5 = 0x5;

	public static int idArray67Index24 = 0x18;

	public static int idArray69Index46 = 0x2e;

	public static int idArray4Index11 = 0xb;

	public static int idArray8Index16 = 0x10;

	public static int idArray28Index4 = 0x4;

	public static int idArray34Index7 = 0x7;

	public static int idArray42Index1 = 0x1;

	public static int idArray59Index6 = 0x6;

	public static int idArray67Index25 = 0x19;

	public static int idArray69Index47 = 0x2f;

	public static int idArray4Index12 = 0xc;

	public static int idArray8Index17 = 0x11;

	public static int idArray12Index0 = 0x0;

	public static int idArray34Index8 = 0x8;

	/**
	 * idArray59 has eleven elements. Positions 7 and 8 have no field, and position 9 holds
	 * 2130970096.
	 */
	public static int idArray59Index9 = 0x9;

	public static int idArray67Index26 = 0x1a;

	public static int idArray69Index48 = 0x30;

	public static int idArray4Index13 = 0xd;

	public static int idArray8Index18 = 0x12;

	public static int idArray12Index1 = 0x1;

	public static int idArray34Index9 = 0x9;

	public static int idArray59Index10 = 0xa;

	public static int idArray69Index49 = 0x31;

	public static int idArray4Index14 = 0xe;

	public static int idArray8Index19 = 0x13;

	public static int idArray12Index2 = 0x2;

	public static int idArray30Index0 = 0x0;

	public static int idArray34Index10 = 0xa;

	public static int idArray44Index0 = 0x0;

	/**
	 * idArray68 has one element, 2130970221, so position 0 is its only valid index.
	 */
	public static int idArray68Index0 = 0x0;

	public static int idArray69Index50 = 0x32;

	public static int idArray4Index15 = 0xf;

	public static int idArray8Index20 = 0x14;

	public static int idArray12Index3 = 0x3;

	public static int idArray30Index1 = 0x1;

	public static int idArray44Index1 = 0x1;

	public static int idArray60Index2 = 0x2;

	public static int idArray69Index51 = 0x33;

	public static int idArray4Index16 = 0x10;

	public static int idArray8Index21 = 0x15;

	public static int idArray12Index4 = 0x4;

	public static int idArray30Index2 = 0x2;

	public static int idArray35Index0 = 0x0;

	public static int idArray44Index2 = 0x2;

	public static int idArray60Index3 = 0x3;

	public static int idArray69Index0 = 0x0;

	public static int idArray69Index52 = 0x34;

	public static int idArray4Index17 = 0x11;

	public static int idArray8Index22 = 0x16;

	public static int idArray30Index3 = 0x3;

	public static int idArray35Index1 = 0x1;

	public static int idArray44Index3 = 0x3;

	public static int idArray60Index4 = 0x4;

	public static int idArray69Index1 = 0x1;

	public static int idArray69Index53 = 0x35;

	public static int idArray4Index18 = 0x12;

	/**
	 * 0x18 is 24, the last position of the 25-element idArray8, giving 2130969965. Position 23 has
	 * no field.
	 */
	public static int idArray8Index24 = 0x18;

	public static int idArray13Index0 = 0x0;

	public static int idArray30Index4 = 0x4;

	public static int idArray35Index2 = 0x2;

	public static int idArray44Index4 = 0x4;

	public static int idArray60Index5 = 0x5;

	public static int idArray69Index2 = 0x2;

	/**
	 * 0x36 is 54, giving idArray69[54] = 2130969833. Together with the neighbouring fields,
	 * idArray69 has named positions for 0 to 62 and 65 to 74.
	 */
	public static int idArray69Index54 = 0x36;

	/**
	 * idArray1 is the first of 71 arrays, idArray1 to idArray71. It has nine values in ascending
	 * order, as every array here does. No field in this class names a position in it.
	 */
	public static int[] idArray1 = new int[] { 16842964, 16843919, 16844096, 2130969226, 2130969264, 2130969594, 2130969595,
			2130969596, 2130970093 };

	public static int[] idArray2 = new int[] { 2130970084, 2130970085, 2130970089, 2130970090 };

	public static int[] idArray3 = new int[] { 2130969589, 2130969590, 2130969591 };

	/**
	 * The 28 values here are the targets of idArray4Index0 to idArray4Index27. Inserting or
	 * removing a value keeps the order but shifts every later position, so the matching fields
	 * must be renumbered with it.
	 */
	public static int[] idArray4 = new int[] { 2130968644, 2130968656, 2130968667, 2130968668, 2130968669, 2130968670,
			2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
			2130968681, 2130968682, 2130968683, 2130968684, 2130969422, 2130969423, 2130969507, 2130969710, 2130969715,
			2130969804, 2130969806, 2130970339, 2130970340 };

	/**
	 * idArray5 has 16 elements. Its fields name positions 1 to 15, with position 15 holding
	 * 2130970365.
	 */
	public static int[] idArray5 = new int[] { 16843065, 2130969407, 2130969448, 2130969451, 2130969456, 2130969726,
			2130969966, 2130969968, 2130970299, 2130970302, 2130970319, 2130970355, 2130970361, 2130970363, 2130970364,
			2130970365 };

	public static int[] idArray6 = new int[] { 2130968619, 2130968664, 2130969226, 2130969298, 2130969299, 2130969300,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969411, 2130969721, 2130969796, 2130969818, 2130969820,
			2130969821, 2130969892 };

	public static int[] idArray7 = new int[] { 16843072, 2130969051, 2130969469, 2130969922, 2130969933 };

	/**
	 * idArray8 has 25 elements. Its values 2130969922 and 2130969933 sit at positions 22 and 23, a
	 * pair that recurs in several other arrays.
	 */
	public static int[] idArray8 = new int[] { 16843039, 16843040, 16843840, 2130968664, 2130968691, 2130968692, 2130968693,
			2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130968701, 2130969383, 2130969647,
			2130969648, 2130969649, 2130969818, 2130969820, 2130969821, 2130969825, 2130969922, 2130969933, 2130969965 };

	public static int[] idArray9 = new int[] { 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
			2130968762, 2130968763, 2130968764, 2130968765, 2130968766 };

	/**
	 * idArray10 is among the larger arrays, with 42 elements. Seven values below 17,000,000 come
	 * first, then 35 larger ones, all ascending.
	 */
	public static int[] idArray10 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968916, 2130968917, 2130968921, 2130968922, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930,
			2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968940, 2130968941, 2130968942, 2130968944,
			2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969250, 2130969408,
			2130969426, 2130969431, 2130969895, 2130969922, 2130969933, 2130969974, 2130970216, 2130970231 };

	public static int[] idArray11 = new int[] { 2130968915, 2130968936, 2130968937, 2130968938, 2130969919, 2130969992,
			2130969993 };

	public static int[] idArray12 = new int[] { 2130969447, 2130969450, 2130969452, 2130969454, 2130969455 };

	/**
	 * idArray13 has two elements, named by idArray13Index0 and idArray13Index1.
	 */
	public static int[] idArray13 = new int[] { 2130968957, 2130968960 };

	public static int[] idArray14 = new int[] { 2130968958, 2130969682, 2130969920 };

	public static int[] idArray15 = new int[] { 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
			2130969094, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
			2130969283, 2130969284, 2130969285, 2130969297, 2130969377, 2130969714, 2130969904, 2130969906, 2130970094,
			2130970105, 2130970107, 2130970267, 2130970269, 2130970270, 2130970277, 2130970279, 2130970282, 2130970285 };

	public static int[] idArray16 = new int[] { 2130969519, 2130969520 };

	public static int[] idArray17 = new int[] { 2130968664, 2130969818, 2130969825 };

	public static int[] idArray18 = new int[] { 2130968973, 2130969226, 2130969287, 2130969288, 2130969408, 2130969974,
			2130969978 };

	public static int[] idArray19 = new int[] { 2130968689, 2130968690 };

	public static int[] idArray20 = new int[] { 16842766, 2130968664, 2130968665, 2130968705, 2130969226, 2130969250,
			2130969305, 2130969306, 2130969408, 2130969424, 2130969712, 2130969864, 2130969895, 2130969922, 2130969933,
			2130969974, 2130970335 };

	/**
	 * idArray21 has one element, 2130968689. The same value is idArray19[0].
	 */
	public static int[] idArray21 = new int[] { 2130968689 };

	public static int[] idArray22 = new int[] { 2130968664, 2130969645, 2130969647, 2130969648, 2130969649 };

	public static int[] idArray23 = new int[] { 2130969419, 2130969600 };

	public static int[] idArray24 = new int[] { 16843017, 16843264, 2130969379 };

	public static int[] idArray25 = new int[] { 2130969645, 2130969647, 2130969648, 2130969649, 2130969818, 2130969820,
			2130969821, 2130969823, 2130969825 };

	public static int[] idArray26 = new int[] { 2130969446, 2130969453, 2130970315, 2130970317, 2130970318 };

	public static int[] idArray27 = new int[] { 2130969059, 2130969060, 2130969077, 2130969451, 2130969455 };

	public static int[] idArray28 = new int[] { 2130968657, 2130968658, 2130968659, 2130968660, 2130968664 };

	public static int[] idArray29 = new int[] { 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656 };

	public static int[] idArray30 = new int[] { 16843296, 16843916, 2130969218, 2130969987, 2130969988, 2130969989,
			2130969990 };

	/**
	 * idArray31 has 24 elements, positions 0 to 23. It begins with seven values below 17,000,000.
	 */
	public static int[] idArray31 = new int[] { 16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237,
			2130968664, 2130968665, 2130969104, 2130969226, 2130969425, 2130969427, 2130969429, 2130969430, 2130969432,
			2130969433, 2130969814, 2130969895, 2130969922, 2130969933, 2130970096, 2130970097, 2130970284 };

	public static int[] idArray32 = new int[] { 16842766, 16843027, 2130968738, 2130969458, 2130969922, 2130969933 };

	public static int[] idArray33 = new int[] { 16842766, 16843027, 2130968914, 2130969458, 2130969919, 2130969922,
			2130969933, 2130969993 };

	public static int[] idArray34 = new int[] { 16843277, 2130968664, 2130969142, 2130969143, 2130969144, 2130969145,
			2130969802, 2130969879, 2130970381, 2130970382, 2130970383 };

	public static int[] idArray35 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969466, 2130969480, 2130969481,
			2130969488, 2130969489, 2130969494 };

	public static int[] idArray36 = new int[] { 16843237, 2130968751, 2130968916, 2130968918, 2130968919, 2130968920,
			2130968921, 2130969895, 2130969922, 2130969933, 2130970086, 2130970096, 2130970097 };

	public static int[] idArray37 = new int[] { 16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968741,
			2130968907, 2130968923, 2130969252, 2130969259, 2130970337 };

	public static int[] idArray38 = new int[] { 2130970087, 2130970088 };

	public static int[] idArray39 = new int[] { 2130969185, 2130969190, 2130969191, 2130969193, 2130969509 };

	public static int[] idArray40 = new int[] { 2130968741, 2130970337 };

	/**
	 * idArray41 holds only the pair 2130969922 and 2130969933. idArray41[idArray41Index0] and
	 * idArray10[idArray10Index37] both yield 2130969922, by different arrays and positions.
	 */
	public static int[] idArray41 = new int[] { 2130969922, 2130969933 };

	public static int[] idArray42 = new int[] { 2130969139, 2130970095 };

	public static int[] idArray43 = new int[] { 2130970241, 2130970242, 2130970243, 2130970244, 2130970304, 2130970305,
			2130970306 };

	public static int[] idArray44 = new int[] { 16843958, 16844144, 16844159, 2130969369, 2130969598 };

	public static int[] idArray45 = new int[] { 16842804, 16844159, 2130969598 };

	public static int[] idArray46 = new int[] { 2130968664, 2130968959, 2130969498 };

	public static int[] idArray47 = new int[] { 2130969620, 2130969622, 2130969796, 2130970106, 2130970268 };

	public static int[] idArray48 = new int[] { 16843093, 16843097, 16843173, 2130969265, 2130969266, 2130969267,
			2130969268, 2130969269, 2130969272, 2130969286, 2130969646, 2130969922 };

	public static int[] idArray49 = new int[] { 2130968615, 2130968664, 2130969226, 2130969420, 2130969421, 2130969428,
			2130969464, 2130969465, 2130969467, 2130969470, 2130969472, 2130969473, 2130969477, 2130969478, 2130969479,
			2130969491, 2130969492, 2130969493, 2130969494, 2130969502, 2130969503, 2130969506, 2130969718, 2130969720 };

	public static int[] idArray50 = new int[] { 2130968972, 2130969086, 2130969264, 2130969271, 2130969273, 2130969274,
			2130969400, 2130969401, 2130969475, 2130969487, 2130969722, 2130969818, 2130969823, 2130969825, 2130969907,
			2130969922, 2130969933, 2130970103 };

	/**
	 * idArray51 has 38 elements in ascending order. No field in this class names a position in it,
	 * so a value's position can be found with Arrays.binarySearch, which works because the values
	 * are sorted with no repeats.
	 */
	public static int[] idArray51 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968708, 2130969190, 2130969191,
			2130969216, 2130969226, 2130969247, 2130969400, 2130969465, 2130969468, 2130969471, 2130969472, 2130969473,
			2130969474, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486,
			2130969490, 2130969492, 2130969494, 2130969495, 2130969720, 2130969922, 2130969933, 2130970080, 2130970099,
			2130970100, 2130970101, 2130970102, 2130970293 };

	public static int[] idArray52 = new int[] { 2130969682 };

	public static int[] idArray53 = new int[] { 2130969727, 2130970338 };

	public static int[] idArray54 = new int[] { 2130969459 };

	public static int[] idArray55 = new int[] { 2130968697 };

	public static int[] idArray56 = new int[] { 16842804, 16843039, 16843087, 16843088, 2130968664, 2130969147, 2130969150,
			2130969226, 2130969378, 2130969409, 2130969594, 2130969595, 2130969796, 2130970096, 2130970097, 2130970213,
			2130970266 };

	/**
	 * idArray57 has 29 elements. Seven values below 17,000,000 come first, followed by the larger
	 * ones in ascending order.
	 */
	public static int[] idArray57 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
			2130968632, 2130968633, 2130968647, 2130968654, 2130968664, 2130968961, 2130969050, 2130969149, 2130969384,
			2130969400, 2130969409, 2130969434, 2130969511, 2130969872, 2130969873, 2130969908, 2130969909, 2130969910,
			2130970104, 2130970114, 2130970336, 2130970347 };

	public static int[] idArray58 = new int[] { 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105,
			2130969106, 2130969107, 2130969108, 2130969109 };

	public static int[] idArray59 = new int[] { 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
			2130969093, 2130969922, 2130969933, 2130970096, 2130970097 };

	public static int[] idArray60 = new int[] { 16843039, 16843040, 16843840, 2130968664, 2130968691, 2130969098,
			2130969922, 2130969933 };

	/**
	 * idArray61 has 41 elements. Like idArray51, it has no named position fields here.
	 */
	public static int[] idArray61 = new int[] { 16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968908,
			2130969398, 2130969399, 2130969501, 2130969504, 2130969728, 2130970238, 2130970239, 2130970240, 2130970245,
			2130970246, 2130970247, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255, 2130970259, 2130970260,
			2130970261, 2130970262, 2130970299, 2130970300, 2130970301, 2130970303, 2130970307, 2130970308, 2130970309,
			2130970310, 2130970311, 2130970312, 2130970313, 2130970314, 2130970316, 2130970318 };

	public static int[] idArray62 = new int[] { 2130969996, 2130969997, 2130969998 };

	public static int[] idArray63 = new int[] { 16843039, 2130968613, 2130968635, 2130968661, 2130968664, 2130968665,
			2130969226, 2130969708, 2130969922, 2130969933 };

	public static int[] idArray64 = new int[] { 2130970366 };

	public static int[] idArray65 = new int[] { 2130970337 };

	public static int[] idArray66 = new int[] { 16842754, 16842994, 16843087 };

	public static int[] idArray67 = new int[] { 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126,
			2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135,
			2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970144, 2130970145,
			2130970147, 2130970148, 2130970149 };

	public static int[] idArray68 = new int[] { 2130970221 };

	/**
	 * idArray69 is the largest array here, with 75 elements at positions 0 to 74. Positions 0 to 6
	 * hold values below 17,000,000, and position 74 holds 2130970113. Most of its positions have a
	 * matching idArray69IndexK field.
	 */
	public static int[] idArray69 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
			2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
			2130968722, 2130968723, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969126,
			2130969127, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
			2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969260, 2130969261, 2130969270,
			2130969403, 2130969404, 2130969405, 2130969406, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
			2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969845, 2130969846, 2130969847, 2130969860,
			2130969861, 2130969862, 2130969922, 2130969933, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077,
			2130970078, 2130970079, 2130970111, 2130970112, 2130970113 };

	/**
	 * idArray70 has three elements, each named by idArray70Index0 to idArray70Index2.
	 */
	public static int[] idArray70 = new int[] { 16842804, 2130969248, 2130969249 };

	/**
	 * idArray71 is the last array, with nine values in ascending order. It has no named position
	 * fields in this class.
	 */
	public static int[] idArray71 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
			2130968664, 2130969973 };

}
