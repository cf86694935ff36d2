/*
 * Maps numeric error codes to Spanish messages. Every code below 100, including zero and
 * negatives, shares one message for errors reported by the remote Web API. 1000, 1001 and 1100
 * have their own text, and any other code, such as 500 or 1002, keeps the unknown-error default.
 */
package app.syveren;

public class ErrorCodes {
    public static final int WEB_REQUEST_FAILED = 1000;
    public static final int NON_200_RESPONSE = 1001;
    public static final int EMPTY_LOGIN_RESULT = 1100;

    public static String getErrorMessage(int errorCode){
        String errorMessage = "Error desconocido";

        if(errorCode < 100){
            errorMessage = "Error reportado por WebApi Belsalin";
        }
        else{
            switch(errorCode){
                case WEB_REQUEST_FAILED:{
                    errorMessage = "La solicitud web ha fallado";
                    break;
                }
                case NON_200_RESPONSE:{
                    errorMessage = "La solicitud web ha devuelto una respuesta diferente a 200";
                    break;
                }
                case EMPTY_LOGIN_RESULT:{
                    errorMessage = "El método de login ha devuelto un resultado vacío";
                    break;
                }
            }
        }

        return errorMessage;
    }
}
