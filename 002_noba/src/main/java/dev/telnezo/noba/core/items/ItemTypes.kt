package dev.telnezo.noba.core.items
