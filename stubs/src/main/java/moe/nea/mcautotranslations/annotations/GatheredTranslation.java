// Stand-in for mcautotranslations' annotation: a translation key's default text.
package moe.nea.mcautotranslations.annotations;

public @interface GatheredTranslation {
    String translationKey();
    String translationValue();
}
