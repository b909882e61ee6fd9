package com.nordazo.view.activities.home.profile

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class ProfileActivity : AppCompatActivity()
