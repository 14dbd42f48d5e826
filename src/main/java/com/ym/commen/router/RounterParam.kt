package com.ym.commen.router

/**
 * The extra key under which a RounterBus method puts this argument.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterParam(val value: String)
