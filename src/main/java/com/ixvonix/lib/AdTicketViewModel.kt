package com.ixvonix.lib

/** The ad-ticket view model under its other name: the same class as TicketViewModel. */
typealias AdTicketViewModel = TicketViewModel
