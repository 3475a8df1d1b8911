/*
 * Holds the colors and ordered steps that StartStepView.bind applies.
 */
package com.teltenix.sanctusstartstepscreen

data class StartStepData(
    val cloudColor: Int,
    val backgroundColor: Int,
    val textColor: Int,
    val shadowColor: Int,
    val stepContentList: ArrayList<StepContent>
)
