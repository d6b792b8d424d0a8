package com.tortelio.app.models
