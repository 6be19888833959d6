/*
 * Marks a method as editor-action listener for views with these ids; class-file retention only.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface OnEditorAction {
    int[] value() default -1;
}
