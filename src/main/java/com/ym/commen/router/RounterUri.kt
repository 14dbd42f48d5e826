package com.ym.commen.router

/**
 * The address a RounterBus method's intent opens.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterUri(val value: String)
