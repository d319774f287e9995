/* Stand-in for the native library "sqliteXOXO" that DesignerLogoActivity loads: empty, so System.loadLibrary returns. */
