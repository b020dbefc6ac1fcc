package app.calc.keypad

import app.keyboard.view.KeyboardCallback

class EmptyCallback : KeyboardCallback
