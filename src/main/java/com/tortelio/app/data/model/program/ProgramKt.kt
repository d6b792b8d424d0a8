package com.tortelio.app.data.model.program
