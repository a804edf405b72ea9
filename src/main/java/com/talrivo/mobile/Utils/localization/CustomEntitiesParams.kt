/*
 * Declares the eight placeholder replacements, in singular and plural pairs, used when localizing
 * entity names.
 */
package com.talrivo.mobile.Utils.localization

class CustomEntitiesParams
    : BaseDecoratorParams(setOf(
        Replacement(ReplacementsEnum.a),
        Replacement(ReplacementsEnum.ap),
        Replacement(ReplacementsEnum.c),
        Replacement(ReplacementsEnum.cp),
        Replacement(ReplacementsEnum.l),
        Replacement(ReplacementsEnum.lp),
        Replacement(ReplacementsEnum.o),
        Replacement(ReplacementsEnum.op)
    ))
