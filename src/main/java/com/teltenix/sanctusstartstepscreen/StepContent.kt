/*
 * One screen's title and optional body, shown by StartStepView.showStep.
 */
package com.teltenix.sanctusstartstepscreen

data class StepContent(val title: String, val body: String? = null)
