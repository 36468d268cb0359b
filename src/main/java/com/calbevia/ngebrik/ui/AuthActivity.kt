package com.calbevia.ngebrik.ui

import androidx.activity.ComponentActivity

class AuthActivity : ComponentActivity()
