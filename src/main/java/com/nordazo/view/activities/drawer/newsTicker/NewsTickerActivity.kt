package com.nordazo.view.activities.drawer.newsTicker

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class NewsTickerActivity : AppCompatActivity()
