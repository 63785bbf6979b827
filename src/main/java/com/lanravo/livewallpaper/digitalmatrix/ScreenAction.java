package com.lanravo.livewallpaper.digitalmatrix;

/**
 * Choices a launcher screen can act on after an ad.
 */
enum ScreenAction { Stay, Preview, Setting, Exit }
