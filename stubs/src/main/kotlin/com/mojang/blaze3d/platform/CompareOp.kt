// Stand-in for the depth comparison a pipeline's depth state names.
package com.mojang.blaze3d.platform

enum class CompareOp { ALWAYS_PASS, LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, NOT_EQUAL, GREATER_THAN_OR_EQUAL, GREATER_THAN, NEVER_PASS }
