package com.drasavel.liturgy.entity

// One day's liturgy as the reader receives it.
typealias Liturgy = unnamed.DailyItem
