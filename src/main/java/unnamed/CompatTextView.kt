package unnamed

typealias CompatTextView = androidx.appcompat.widget.AppCompatTextView
