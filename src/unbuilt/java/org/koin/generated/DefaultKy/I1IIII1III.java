/*
 * Abstract subclass whose two constructors both pass 0 upward; the int argument is ignored.
 */
package org.koin.generated.DefaultKy;

public abstract class I1IIII1III extends IIIIlIIIlIIIIII {

	public I1IIII1III(int i) {
		this();
	}

	public I1IIII1III() {
		super(0);
	}

}
