/*
 * Getter and setter pairs for four editable text values, all plain strings with no validation
 * here.
 */
package org.koin.generated.DefaultKy;

public interface EditableTexts {
    String getTitle();

    void setTitle(String title);

    String getSubtitle();

    void setSubtitle(String subtitle);

    String getButtonText();

    void setButtonText(String buttonText);

    String getFooter();

    void setFooter(String footer);
}
