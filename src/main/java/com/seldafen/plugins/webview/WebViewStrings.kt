/*
 * Spanish texts shown to the user for download progress, permission prompts, a settings shortcut
 * and invalid WhatsApp links.
 */
package com.seldafen.plugins.webview

internal object WebViewStrings {

    const val DOWNLOADING_FILE = "Descargando archivo..."
    const val PERMISSIONS_RATIONALE = "¡Ups! Para continuar, necesitamos los permisos necesarios. Por favor, ve a la configuración de la aplicación para otorgarlos."
    const val GO_TO_SETTINGS = "Ir a ajustes"
    const val CANCEL = "Cancelar"
    /**
     * Unlike the other constants, this value is not message text.
     */
    const val PACKAGE = "package"
    const val PERMISSIONS_REQUIRED_TITLE = "Permisos necesarios"
    const val PERMISSION_DENIED_MESSAGE = "No se te permitirá realizar esta actividad hasta que aceptes los permisos en la configuración de la app"
    const val INVALID_WHATSAPP_LINK = "El enlace de Whatsapp no es valido"
}
