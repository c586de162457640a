// Stand-in for mcautotranslations' annotation listing translation keys' default texts (gathered into the language
// file at build time; here only kept). Java, so that Kotlin takes its entries both as varargs and as an array.
package moe.nea.mcautotranslations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PACKAGE})
public @interface GatheredTranslations {
    GatheredTranslation[] value();
}
