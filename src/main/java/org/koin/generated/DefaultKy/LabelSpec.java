/*
 * Immutable value holding a label, its description and a float weight; the constructor takes label
 * before description.
 */
package org.koin.generated.DefaultKy;

public final class LabelSpec
{
    public final String description;
    public final String label;
    public final float weight;
    
    public LabelSpec(final String label, final String description, final float weight) {
        this.label = label;
        this.description = description;
        this.weight = weight;
    }
}
