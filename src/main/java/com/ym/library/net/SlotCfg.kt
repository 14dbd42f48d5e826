package com.ym.library.net

/**
 * Declares an empty class with no members or behaviour.
 */
class SlotCfg
