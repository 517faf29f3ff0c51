/*
 * Abstract base that stores one string fixed at construction; both constructors set only that
 * value.
 */
package org.koin.generated.DefaultKy;

public abstract class TextHolder2
{
    public final String value;
    
    public TextHolder2(final String value, final int marker) {
        this(value);
    }
    
    public TextHolder2(final String value) {
        this.value = value;
    }
}
