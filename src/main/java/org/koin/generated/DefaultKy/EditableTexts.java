package org.koin.generated.DefaultKy;

/**
 * Every text is mutable; this interface states nothing about null values.
 */
public interface EditableTexts {
    String getTitle();

    void setTitle(String str);

    String getSubtitle();

    void setSubtitle(String str);

    String getButtonText();

    void setButtonText(String str);

    String getFooter();

    void setFooter(String str);
}
