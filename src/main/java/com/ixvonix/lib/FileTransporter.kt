/*
 * Declares a transporter over TransporterInput whose request type is a mutable pair of socket
 * address and file request, compared by value.
 */
package com.ixvonix.lib

import com.tonyodev.fetch2core.server.FileRequest
import java.net.InetSocketAddress

internal interface FileTransporter : TransporterBase<TransporterInput, FileTransporter.TransporterRequest> {

    class TransporterRequest {

        /**
         * Defaults to the wildcard address with port 0.
         */
        var address: InetSocketAddress = InetSocketAddress(0)

        var fileRequest: FileRequest = FileRequest(0)

        override fun toString(): String {
            return "TransporterRequest(inetSocketAddress=$address, fileRequest=$fileRequest)"
        }

        /**
         * equals and hashCode both use the two mutable fields, so changing either after a request
         * is stored in a hash-based collection breaks lookups.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TransporterRequest

            if (address != other.address) return false
            if (fileRequest != other.fileRequest) return false
            return true
        }

        override fun hashCode(): Int {
            var result = address.hashCode()
            result = 31 * result + fileRequest.hashCode()
            return result
        }

    }
}
