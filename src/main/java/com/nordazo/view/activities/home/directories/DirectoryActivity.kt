package com.nordazo.view.activities.home.directories

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class DirectoryActivity : AppCompatActivity()
