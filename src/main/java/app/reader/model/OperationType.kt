/*
 * Lists the two operation kinds, LeerSaldo and AcreditarSaldo.
 */
package app.reader.model

enum class OperationType {
    LeerSaldo,
    AcreditarSaldo
}
