package androidx.databinding

/**
 * What the data-binding generator would write when the app declares no binding adapters.
 */
interface DataBindingComponent
